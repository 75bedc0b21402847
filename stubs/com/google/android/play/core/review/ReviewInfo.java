// Stand-in for Play Core's review ticket; the stand-in store never hands one out.
package com.google.android.play.core.review;

public final class ReviewInfo {

    private ReviewInfo() {
    }
}
