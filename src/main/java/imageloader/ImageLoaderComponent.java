package imageloader;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names the image loader's disk-cache files (MyApplication.initImageLoader): the MD5 of the image
 * URI, as UIL's own generator computes it.
 */
public class ImageLoaderComponent extends Md5FileNameGenerator {
}
