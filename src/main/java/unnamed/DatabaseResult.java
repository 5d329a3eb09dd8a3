/*
 * A plain mutable holder: setData and setTag overwrite fields that start as null.
 */
package unnamed;

/**
 * 数据库异步操作的结果：数据和发起操作的任务标识
 */
public class DatabaseResult {
    private Object data;

    private String tag;

    public void setData(Object data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
