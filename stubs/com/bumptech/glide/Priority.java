/*
 * Stand-in for Glide's Priority (com.bumptech.glide): the order in which queued loads run.
 */
package com.bumptech.glide;

public enum Priority {
    HIGH,
    NORMAL
}
