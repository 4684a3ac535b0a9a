/*
 * Runtime retention lets reflection read this annotation at run time. It applies only to fields
 * and carries one MediaEvent.
 */
package com.kk.player;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注播放器字段，FastPlayers.initialization 按其类型创建播放器并赋给该字段。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Model {
    MediaEvent value();
}
