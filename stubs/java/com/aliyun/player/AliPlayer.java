package com.aliyun.player;

/**
 * Stand-in for Aliyun's AliPlayer, which no registry serves: the player made by AliPlayerFactory.
 */
public interface AliPlayer extends IPlayer {
}
