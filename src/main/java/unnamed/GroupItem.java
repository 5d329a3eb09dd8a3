package unnamed;

/**
 * An object of an ItemGroup.
 */
public interface GroupItem {
}
