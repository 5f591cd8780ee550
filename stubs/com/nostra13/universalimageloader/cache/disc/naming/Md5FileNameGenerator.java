// Stand-in for Universal Image Loader's Md5FileNameGenerator; the stand-in
// loader keeps no disk cache, so it names nothing.
package com.nostra13.universalimageloader.cache.disc.naming;

public class Md5FileNameGenerator {
}
