/*
 * Maps a URL to a file inside a fixed cache directory by passing it through a NameGenerator, which
 * is SHA-256 based unless another is given, and can empty that directory. Storing a file through
 * put is left to subclasses.
 */
package com.huawei.hvi.ability.component.http.cache.file;

import com.huawei.hvi.ability.component.http.cache.file.naming.NameGenerator;
import com.huawei.hvi.ability.component.http.cache.file.naming.SHA256NameGenerator;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.File;

/**
 * 文件缓存抽象基类，文件名的生成交给具体的nameGenerator
 *
 */
public abstract class BaseFileCache implements FileCache {
    private File cacheDir;
    private NameGenerator fileNameGenerator;

    /**
     * 构造函数
     *
     * @param cacheDir 文件缓存需要的目录
     */
    public BaseFileCache(File cacheDir) {
        this(cacheDir, new SHA256NameGenerator());
    }

    /**
     * 构造函数
     *
     * @param cacheDir          文件缓存需要的目录
     * @param fileNameGenerator 文件名
     */
    public BaseFileCache(File cacheDir, NameGenerator fileNameGenerator) {
        this.cacheDir = cacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File get(String url) {
        // Only builds the path, so the returned File may not exist yet.
        String fileName = fileNameGenerator.generate(url);
        return new File(cacheDir, fileName);
    }

    @Override
    public long clear() {
        // listFiles returns null when the directory is missing or unreadable, and clear then
        // reports 0. Subdirectories are skipped, and a file that fails to delete adds nothing to
        // the returned byte count.
        File[] files = cacheDir.listFiles();
        long size = 0L;
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    long fileSize = f.length();
                    if (!f.delete()) {
                        fileSize = 0;
                        Logger.e("HttpCache", "clear f delete fail");
                    }
                    size += fileSize;
                }
            }
        }
        return size;
    }

    protected File getCacheDir() {
        return cacheDir;
    }
}
