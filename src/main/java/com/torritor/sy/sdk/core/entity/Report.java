/*
 * Kinds of role event the game reports to the channel plug-in; the demo sends ENTER_GAME.
 */
package com.torritor.sy.sdk.core.entity;

public enum Report {
    CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL
}
