package unnamed;

import com.huawei.animation.physical2.SpringAdapter;
import com.huawei.animation.physical2.SpringNode;
import com.huawei.animation.physical2.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for chaining {@link a}s together to change each one's position when an
 * index changes. For example, a chain of nodes all following a head node.
 */
public class NodeChainAdapter extends SpringAdapter<SpringNode> {
    /** List of nodes in this chain */
    public List<SpringNode> nodes;
    /** The index of the current selected node */
    public int currentIndex;

    /**
     * build a NodeChainAdapter instance
     */
    public NodeChainAdapter() {
        currentIndex = 0;
        nodes = new ArrayList<>();
    }

    /**
     * An out-of-range index yields null instead of an exception.
     */
    @Override
    public SpringNode c(int index) {
        if(!isValidIndex(index)) {
            return null;
        }
        return nodes.get(index);
    }

    @Override
    public SpringNode a() {
        return c(getCurrentIndex());
    }

    @Override
    public SpringNode b(SpringNode v) {
        if (v == null) {
            return null;
        }
        // The next node is the one whose list position is one past v's index. Past the last node
        // this is null.
        return c(v.getIndex() + 1);
    }

    @Override
    public int d() {
        return nodes.size();
    }

    public void addNode(SpringNode node) {
        nodes.add(node);
        e(node);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * check current index is valid
     *
     * @param index index to check
     * @return true if the index lies inside the chain
     */
    public boolean isValidIndex(int index) {
        return index < nodes.size() && index >= 0;
    }

    /**
     * Propagate by a specific offset: each node is reset to the value of the node
     * {@code offset} positions away from it, clamped to the ends of the chain.
     *
     * @param offset distance to the source node, negative to look towards the head
     */
    public void propagateByOffset(int offset) {
        // With a negative offset, each node reads from a lower index. Walking from the tail means
        // every source is read before this pass resets it. Example: offset -1 makes node 3 copy
        // node 2, and node 0 clamps to itself.
        if (offset < 0) {
            for (int i = nodes.size() - 1; i >= 0; i--) {
                int index = i + offset;
                SpringNode prevNode =
                    index < 0 ?
                        nodes.get(0) : nodes.get(index);
                SpringNode node = nodes.get(i);

                // Stops at the first pair where either node is not an instance of a. Nodes further
                // along keep their old state.
                if (!(prevNode instanceof a) || !(node instanceof a)) {
                    break;
                }

                resetNodeFrom(node, prevNode);
            }
        } else {
            // With a zero offset, each node is reset from itself.
            propagateForward(offset);
        }
    }

    public final void propagateForward(int offset) {
        // looping through the list of nodes in order
        for (int i = 0; i < nodes.size(); ++i) {
            // The source is at a higher index, so walking from the head reads each source before
            // it is reset.
            int index = i + offset;
            // Take the node $offset positions after the current one; past the end of
            // the chain, use the last node instead.
            SpringNode prevNode = index >= nodes.size() ?
                nodes.get(nodes.size() - 1) : nodes.get(index);
            SpringNode node = this.nodes.get(i);

            // only continue while both nodes are chained spring nodes
            if (!(prevNode instanceof a) || !(node instanceof a)) {
                break;
            }

            resetNodeFrom(node, prevNode);
        }
    }

    /**
     *
     * @param index the index of the new selected node.
     */
    public void setCurrentIndex(int index) {
        // An invalid index is ignored and the current index stays unchanged.
        if (isValidIndex(index)) {
            currentIndex = index;
        }
    }

    /**
     * The node at the current index always restarts with zero velocity. Other nodes take the
     * source's velocity.
     */
    public final void resetNodeFrom(SpringNode dstNode, SpringNode srcNode) {
        ((a) dstNode).resetNode(((a) srcNode).getValue(),
            dstNode.getIndex() == getCurrentIndex() ? 0 : ((a) srcNode).getVelocity());
    }
}
