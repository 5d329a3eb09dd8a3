/*
 * A small finite state machine keyed by strings. Builder collects registered states and checked
 * transitions, and build copies them into a LiteFSM indexed by source state, then by event.
 * initState sets the starting state once. onEvent looks up the transition for the current state
 * and the given event, moves to its target under a lock, and then runs the transition's action
 * outside the lock with the event's parameters. Bad input and unknown events are logged and
 * ignored, never thrown.
 */
package com.huawei.hvi.coreservice.displaycontroller.litefsm;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 轻量级状态机
 */
public class LiteFSM {
    public static final String TAG = "LiteFSM";

    /**
     * Maps a source state to its event-to-transition map, so each (state, event) pair leads to at
     * most one transition.
     */
    public Map<String, Map<String, Transition>> transitions = new HashMap<>();

    public Set<String> registeredStates = new HashSet<>();

    public String currentState;

    /**
     * Guards currentState; registeredStates and transitions are filled by Builder.build before the
     * machine is returned and are read without this lock.
     */
    public final Object lock = new Object();

    /**
     * 初始化状态
     *
     * @param initState 初始状态
     */
    public void initState(String initState) {
        if (StringUtils.isEmpty(initState)) {
            Log.e(TAG, "init failed, initState can NOT be empty");
            return;
        }

        // States are checked against the registered set, so an unregistered name never becomes the
        // current state.
        if (!registeredStates.contains(initState)) {
            Log.e(TAG, "init state not registered:" + initState);
            return;
        }

        synchronized (lock) {
            // The machine can be set up only once: a second initState is rejected even when it
            // names another registered state.
            if (currentState != null) {
                Log.e(TAG, "can NOT re-init fsm:" + initState + ", current:" + currentState);
                return;
            }

            currentState = initState;
        }

        Log.i(TAG, "init state success:" + initState);
    }

    /**
     * 事件处理接口
     *
     * @param event 事件
     * @param params 事件回调参数
     */
    public void onEvent(String event, Object... params) {
        if (StringUtils.isEmpty(event)) {
            Log.e(TAG, "onEvent error, event can NOT be empty");
            return;
        }

        IAction action;
        synchronized (lock) {
            if (currentState == null) {
                Log.e(TAG, "FSM not init, ignore event:" + event);
                return;
            }

            // A state with no outgoing transitions gets no map at all, so the null here means the
            // state is a dead end.
            Map<String, Transition> stateTransitions = transitions.get(currentState);
            if (stateTransitions == null) {
                Log.e(TAG, "current state has NO transition:" + currentState);
                return;
            }

            Transition transition = stateTransitions.get(event);
            if (transition == null) {
                // An event that has no transition from the current state is only logged at info
                // level and leaves the state unchanged.
                Log.i(TAG, "ignore event:" + event + " in state:" + currentState);
                return;
            }

            if (!StringUtils.isEqual(transition.source, currentState)) {
                Log.i(TAG, "ignore event: " + event + " in state:" + currentState + ", suppose:" + transition.source);
                return;
            }

            // The state is switched before the action runs, so an action that calls onEvent is
            // handled against the new target state.
            currentState = transition.target;

            action = transition.action;

            Log.i(TAG, "state change [" + transition.source + "]--(" + transition.event + ")-->[" + transition.target + "]");
        }

        // The action runs after the lock is released, so other threads can deliver events
        // meanwhile, and actions from two events may run at the same time; a null action makes the
        // event a pure state change.
        if (action != null) {
            Log.i(TAG, "begin do action:" + action.getClass());
            action.onExecute(params);
        }
    }

    /**
     * 事件动作接口
     */
    public interface IAction {
        /**
         * 事件动作回调
         *
         * @param params 事件回调参数
         */
        void onExecute(Object... params);
    }

    public LiteFSM() {
    }

    /**
     * 构造轻量级状态机的Builder类
     */
    public static class Builder {
        public static final String TAG = LiteFSM.TAG + ".Builder";

        public Set<String> states = new HashSet<>();

        public List<Transition> transitionList = new ArrayList<>();

        /**
         * 注册状态
         *
         * @param state 注册状态
         * @return Builder
         */
        public Builder registerState(String state) {
            if (StringUtils.isEmpty(state)) {
                Log.e(TAG, "register failed, state can NOT be empty");
                return this;
            }

            // Set.add returns false for a name already present, so duplicates are logged and the
            // set keeps a single entry.
            if (!states.add(state)) {
                Log.e(TAG, "state already registered:" + state);
                return this;
            }

            Log.i(TAG, "register state:" + state);

            return this;
        }

        /**
         * 添加事件关联的状态流转
         *
         * @param event 事件名称
         * @param source 源状态
         * @param target 目标状态
         * @param action 动作接口
         * @return Builder
         */
        public Builder addTransition(String event, String source, String target, LiteFSM.IAction action) {
            if (StringUtils.isEmpty(event) || StringUtils.isEmpty(source) || StringUtils.isEmpty(target)) {
                Log.e(TAG, "addTransition failed, event or source or target state can NOT be empty");
                return this;
            }

            // Both states must already be registered on this Builder, so registerState calls have
            // to come before addTransition for those states.
            if (!states.contains(source) || !states.contains(target)) {
                Log.e(TAG, "source or target state not registered, source:" + source + ", target:" + target);
                return this;
            }

            Transition transition = Transition.create(event, source, target, action);

            transitionList.add(transition);

            // The action may be null here; it is logged as null and later skipped by onEvent.
            Log.i(TAG, "add transition: [" + source + "]--(" + event + ")-->[" + target + "], action:" + (action == null ? null : action.getClass()));

            return this;
        }

        /**
         * 构建轻量级状态机
         *
         * @return LiteFSM
         */
        public LiteFSM build() {
            LiteFSM fsm = new LiteFSM();
            // Builder collections are copied, not handed over, so a Builder can build more than
            // one machine, and those machines share the same Transition objects.
            fsm.registeredStates.addAll(states);

            for (Transition tag : transitionList) {
                // Groups transitions by source state and creates the inner map the first time a
                // source is seen.
                Map<String, Transition> tags = fsm.transitions.get(tag.source);
                if (tags == null) {
                    tags = new HashMap<>();
                    fsm.transitions.put(tag.source, tags);
                }

                // A later transition with the same source and event replaces an earlier one;
                // adding "go" from A to B and then "go" from A to C makes "go" in A lead to C.
                tags.put(tag.event, tag);
            }

            Log.i(TAG, "build FSM success");

            return fsm;
        }
    }

    /**
     * 定义事件状态流转关系
     */
    public static class Transition {
        public String event;

        public String source;

        public String target;

        public IAction action;

        /**
         * 构造方法
         *
         * @param event 事件
         * @param source 源状态
         * @param target 目标状态
         * @param action 状态流转关联的动作
         * @return Transition
         */
        public static Transition create(String event, String source, String target, IAction action) {
            // Does no validation itself; the empty and registration checks live in
            // Builder.addTransition.
            Transition transition = new Transition();
            transition.event = event;
            transition.action = action;
            transition.source = source;
            transition.target = target;
            return transition;
        }
    }
}
