/*
 * A string-keyed finite state machine. Builder collects registered states and transitions whose
 * two states are both registered, and build copies them into a LiteFSM, indexing transitions by
 * source state and then by event. initState must set a registered start state once before events
 * count. handleEvent then, under lock, finds the transition for the current state and event, moves
 * to its target, and after releasing the lock runs the transition's action with the caller's
 * params; events with no matching transition are logged and dropped.
 */
package com.huawei.hvi.foundation.litefsm;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 轻量级有限状态机
 */
public class LiteFSM {
    public static final String TAG = "LiteFSM";

    /**
     * Null until initState succeeds; written under lock in initState and handleEvent.
     */
    public String currentState;

    /**
     * Maps source state to a map of event to Transition; filled by Builder.build.
     */
    public Map<String, Map<String, Transition>> transitionTable = new HashMap<>();

    public Set<String> registeredStates = new HashSet<>();

    public final Object lock = new Object();

    /**
     * Emptiness and registration are checked before taking the lock; only the first successful
     * call sets the state, and later calls are logged and ignored.
     */
    public void initState(String initState) {
        if (StringUtils.isEmpty(initState)) {
            Log.e(TAG, "init failed, initState can NOT be empty");
            return;
        }
        if (!registeredStates.contains(initState)) {
            Log.e(TAG, "init state not registered:" + initState);
            return;
        }
        synchronized (lock) {
            if (this.currentState != null) {
                Log.e(TAG, "can NOT re-init fsm:" + initState + ", current:" + this.currentState);
                return;
            }
            this.currentState = initState;
        }
        Log.i(TAG, "init state success:" + initState);
    }

    /**
     * Example: with idle--(play)-->playing and current state idle, handleEvent("play", x) sets the
     * state to playing and then calls the action with [x]; a second "play" is ignored unless
     * playing has its own "play" transition.
     */
    public void handleEvent(String event, Object... params) {
        if (StringUtils.isEmpty(event)) {
            Log.e(TAG, "onEvent error, event can NOT be empty");
            return;
        }
        Transition transition;
        IAction runnable;
        // 防止多个线程中同一时刻执行onEvent，所以独立串行执行
        synchronized (lock) {
            // 未初始化时忽略事件
            if (currentState == null) {
                Log.e(TAG, "FSM not init, ignore event:" + event);
                return;
            }
            // 按当前状态查询转移表，再以上报事件查询转移过程
            Map<String, Transition> transitions = transitionTable.get(currentState);
            if (transitions == null) {
                Log.e(TAG, "current state has NO transition:" + currentState);
                return;
            }
            transition = transitions.get(event);
            if (transition == null) {
                Log.i(TAG, "ignore event:" + event + " in state:" + currentState);
                return;
            }
            // 检查源状态是否正确，若当前状态与转移路线上的源状态不一致，则不做任何处理，直接return
            if (!StringUtils.isEqual(transition.sourceState, currentState)) {
                Log.i(TAG, "ignore event: " + event + " in state:" + currentState
                    + ", suppose:" + transition.sourceState);
                return;
            }
            // 当前状态若与此条转移路线上源状态isEqual，并且上报事件也匹配成功
            // 则更新当前状态到目标状态
            currentState = transition.targetState;
            // The action is captured inside the lock but run after it is released, so other
            // threads' events are not blocked meanwhile; by then currentState is already the
            // target, and another thread may move it again while the action runs.
            runnable = transition.action;
            // 状态更新完成
            Log.i(TAG, "state change ["
                    + transition.sourceState
                    + "]--(" + transition.event + ")-->"
                    + "[" + transition.targetState + "]");
        }

        // 若转移时注册了回调接口，则执行回调
        if (runnable != null) {
            Log.i(TAG, "begin do action:" + runnable.getClass());
            runnable.onExecute(params);
        }
    }

    @NonNull
    public String dumpTransitions() {
        return TransitionFormatter.format(transitionTable);
    }

    /**
     * 状态机建造类，状态与转移关系的设置都在这里
     */
    public static class Builder {
        public static final String TAG = "LiteFSM.Builder";

        public Set<String> registeredStates = new HashSet<>();

        public List<Transition> transitions = new ArrayList<>();

        /**
         * Empty or duplicate states are logged and skipped; the builder is returned in every case
         * so calls can be chained.
         */
        public Builder registerState(String state) {
            if (StringUtils.isEmpty(state)) {
                Log.e(TAG, "register failed, state can NOT be empty");
                return this;
            }
            if (!registeredStates.add(state)) {
                Log.e(TAG, "state already registered:" + state);
                return this;
            }
            Log.i(TAG, "register state:" + state);
            return this;
        }

        public Builder addTransition(String event, String prevState, String nextState, IAction action) {
            if (StringUtils.isEmpty(event) || StringUtils.isEmpty(prevState) || StringUtils.isEmpty(nextState)) {
                Log.e(TAG, "addTransition failed, event or source or target state can NOT be empty");
                return this;
            }
            // Both states must already be registered, so registerState calls have to come first;
            // otherwise the transition is dropped with a log. A null action is allowed and later
            // skipped.
            if (registeredStates.contains(prevState) && registeredStates.contains(nextState)) {
                Transition transition = Transition.of(event, prevState, nextState, action);
                transitions.add(transition);
                Log.i(TAG, "add transition: ["
                        + prevState + "]--(" + event + ")-->"
                        + "[" + nextState + "]"
                        + ", action:" + (action == null ? null : action.getClass()));
            } else {
                Log.e(TAG, "source or target state not registered"
                        + ", source:" + prevState + ", target:" + nextState);
            }
            return this;
        }

        public LiteFSM build() {
            LiteFSM stateMachine = new LiteFSM();
            // States are copied into the machine's own set and new maps are built, so later
            // builder calls do not change a built machine's tables.
            stateMachine.registeredStates.addAll(registeredStates);
            for (Transition transition : transitions) {
                Map<String, Transition> transitionMap = stateMachine.transitionTable.get(transition.sourceState);
                if (transitionMap == null) {
                    transitionMap = new HashMap<>();
                    stateMachine.transitionTable.put(transition.sourceState, transitionMap);
                }
                // A second transition with the same source state and event replaces the earlier
                // one, so the last addTransition wins.
                transitionMap.put(transition.event, transition);
            }
            Log.i(TAG, "build FSM success");
            return stateMachine;
        }
    }

    /**
     * Receives exactly the params passed to handleEvent and runs outside the state machine's lock.
     */
    public interface IAction {
        /**
         * The transition execute action.
         *
         * @param params parameters passed to action when execute
         */
        void onExecute(Object... params);
    }

    public static class Transition {
        public String event;
        public String sourceState;
        public String targetState;
        public IAction action;

        /**
         * Builds a transition with the given fields; its fields stay public and mutable after
         * creation.
         */
        public static Transition of(String event, String sourceState, String targetState, IAction action) {
            Transition transition = new Transition();
            transition.event = event;
            transition.action = action;
            transition.sourceState = sourceState;
            transition.targetState = targetState;
            return transition;
        }
    }
}
