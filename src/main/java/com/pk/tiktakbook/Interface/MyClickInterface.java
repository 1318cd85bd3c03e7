/*
 * Single-method callback that passes an int position to whoever implements it.
 */
package com.pk.tiktakbook.Interface;

public interface MyClickInterface {
    void onClick(int position);
}
