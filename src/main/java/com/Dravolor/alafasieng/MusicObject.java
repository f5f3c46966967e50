/*
 * Holds a single track id used when adding a favourite.
 */
package com.Dravolor.alafasieng;

public class MusicObject {
    public int musicId;
}
