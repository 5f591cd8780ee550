// Stand-in for Universal Image Loader's Md5FileNameGenerator (short name c_2); the stand-in
// loader keeps no disk cache, so it names nothing.
package com.b.a.a.a.b;

public class c_2 {
}
