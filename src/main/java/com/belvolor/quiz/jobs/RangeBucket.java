/*
 * Sorts a value into one of three equal ranges of 0 to limit, once at construction, and keeps the
 * result for getBucketSize.
 */
package com.belvolor.quiz.jobs;

public class RangeBucket extends RangeBase {

    long value;

    long limit;

    long third;

    long bucketSize;

    public RangeBucket(long value, long limit) {
        this.value = value;
        this.limit = limit;
        computeBucket();
    }

    /**
     * Example: limit 30 gives a third of 10, so value 14 falls in 11 to 20 and yields 20. Integer
     * division drops the remainder: limit 10 gives 3, 6 and 9, and value 10 matches no branch, so
     * bucketSize stays 0.
     */
    private void computeBucket() {
        //bucket is the upper bound of the third of limit that value falls in
        if (value <= (computeThird() * 3) && value >= ((computeThird() * 2) + 1)) {
            bucketSize = computeThird() * 3;
        } else if (value <= (computeThird() * 2) && value >= (computeThird() + 1)) {
            bucketSize = computeThird() * 2;
        } else if (value <= computeThird() && value >= 0) {
            bucketSize = computeThird();
        }
    }

    private long computeThird() {
        third = limit / 3;
        return third;
    }

    public long getBucketSize() {
        return bucketSize;
    }
}
