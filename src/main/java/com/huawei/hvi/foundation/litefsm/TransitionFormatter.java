/*
 * Flattens a two-level map of transitions into text using only the inner values, so no keys
 * appear; line order follows the maps' iteration order.
 */
package com.huawei.hvi.foundation.litefsm;

import java.util.Map;

/**
 * Writes a transition table as text, one "[source]--(event)-->[target]" line per transition.
 */
final class TransitionFormatter {
    private TransitionFormatter() {
    }

    static String format(Map<String, Map<String, LiteFSM.Transition>> transitionTable) {
        StringBuilder builder = new StringBuilder();
        // A null table gives an empty string, as does a table whose inner maps are all null or
        // empty.
        if (transitionTable == null) {
            return builder.toString();
        }
        for (Map<String, LiteFSM.Transition> transitions : transitionTable.values()) {
            if (transitions == null) {
                continue;
            }
            for (LiteFSM.Transition transition : transitions.values()) {
                builder.append('[').append(transition.sourceState).append("]--(").append(transition.event)
                    .append(")-->[").append(transition.targetState).append(']').append(System.lineSeparator());
            }
        }
        return builder.toString();
    }
}
