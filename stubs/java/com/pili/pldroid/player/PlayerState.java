// Stand-in for PLDroid's PlayerState: the states the stand-in player goes through.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PLAYING, PAUSED
}
