package com.huawei.hvi.foundation.workflow.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注对应的任务方法将运行在哪一类线程中
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Keep
public @interface WorkThreadPolicy {
    /**
     * 当值为此参数时，参数方法运行在发送任务时所在的线程
     */
    String CURRENT = "current";

    /**
     * 当值为此参数时，参数方法运行在线程池提供的线程中，可理解为后台线程处理，该方法默认将运行于后台线程
     */
    String BACKGROUND = "background";

    /**
     * 当值为此参数时，参数方法经过线程切换运行在主线程中
     */
    String MAIN = "main";


    /**
     * 注解类需要声明的唯一方法，此方法的返回值用于指定注册到总线的方法的工作线程
     *
     * @return 注册方法运行的目标线程类型，可选参数仅为: CURRENT, BACKGROUND, MAIN
     * @see #CURRENT
     * @see #BACKGROUND
     * @see #MAIN
     */
    String value() default "current";
}
