/*
 * Holds a named list of GroupItem entries that callers fill in order and read or reset, with the
 * list reachable both through a public field and through the getter.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 分组对象
 */

public class ItemGroup {

    /**
     * 分组名称
     */
    public String name;

    /**
     * 分组中的对象集合
     */
    public ArrayList<GroupItem> items = new ArrayList<GroupItem>();

    public ItemGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void add(GroupItem item) {
        this.items.add(item);
    }

    public ArrayList<GroupItem> getItems() {
        return this.items;
    }

    public void clear() {
        if (this.items != null) {
            this.items.clear();
            // The old list is emptied before it is replaced, so a reference taken earlier from
            // getItems ends up empty and never sees later additions.
            this.items = new ArrayList<GroupItem>();
        }
    }

}
