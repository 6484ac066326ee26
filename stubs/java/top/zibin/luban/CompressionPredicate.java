/* Stand-in for the Luban image compression library (not served here): decides per source path whether to compress. */
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
