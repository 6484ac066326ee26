/* Stand-in for the Luban image compression library (not served here): names the compressed output file. */
package top.zibin.luban;

public interface OnRenameListener {

    String rename(String filePath);
}
