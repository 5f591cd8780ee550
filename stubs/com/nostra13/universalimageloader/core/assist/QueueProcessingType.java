// Stand-in for Universal Image Loader's QueueProcessingType.
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
    FIFO, LIFO
}
