/*
 * Creates a builder of the given class through its no-argument constructor, turning reflection
 * failures into IllegalArgumentException that names the class.
 */
package com.kk.chatroomlib.factory;

/**
 * 创建消息构建器：按给定的类生成一个实例
 */
public class MessageFactory {

    public <T extends MessageBuilder> T createMessageBuilder(Class<T> clz) {
        try {
            return clz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create message builder " + clz.getName(), e);
        }
    }
}
