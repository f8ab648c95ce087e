// Stand-in for Luban 1.x (top.zibin:luban): decides which source paths are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    /** False leaves the file at this path as it is. */
    boolean apply(String path);
}
