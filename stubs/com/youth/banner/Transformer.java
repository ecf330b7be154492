/*
 * Stand-in for the banner library's Transformer (com.youth.banner 1.x is not served by any
 * registry): the page-change animations of a Banner. The app uses only Default, a plain switch to
 * the next image.
 */
package com.youth.banner;

public enum Transformer {
    Default
}
