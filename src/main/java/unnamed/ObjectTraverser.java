package unnamed;

import com.google.common.graph.Traverser;

/**
 * 对象遍历
 *
 */
public class ObjectTraverser {

}
