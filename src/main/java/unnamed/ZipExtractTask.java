/*
 * Pairs a zip file path with the directory it is to be extracted into; both are fixed at
 * construction.
 */
package unnamed;

/**
 * 解压任务：压缩文件路径和解压目标目录
 */
public class ZipExtractTask {
    public final String zipPath;

    public final String targetDir;

    public ZipExtractTask(String zipPath, String targetDir) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
    }
}
