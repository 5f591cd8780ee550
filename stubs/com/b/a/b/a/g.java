// Stand-in for Universal Image Loader's QueueProcessingType (short name g).
package com.b.a.b.a;

public enum g {
    FIFO, LIFO
}
