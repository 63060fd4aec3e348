/*
 * Builds storage paths under one root directory set through init, and chooses file names that
 * clash with no existing file and no ".lm" file of the same name. getInstance returns null until
 * init has run.
 */
package unnamed;

import com.qihoo.wifi.model.DownloadItem;

import java.io.File;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadPathManager
{
    private static DownloadPathManager instance = null;
    private String rootDir;

    public static void init(String rootPath)
    {
        instance = new DownloadPathManager(rootPath);
    }

    public static synchronized DownloadPathManager getInstance()
    {
        return instance;
    }

    public DownloadPathManager(String rootPath)
    {
        this.rootDir = rootPath;
    }

    public String getRootDir()
    {
        return this.rootDir;
    }

    // Adds or increments a "(n)" counter until neither the file nor its ".lm" partial exists.
    private String uniqueFileName(String parentPath, String fileName, long fileSize)
    {
        // The parent directory is created first so that later writes into it have a folder.
        File parentDirFile = new File(parentPath);
        if (!parentDirFile.exists()) {
            parentDirFile.mkdirs();
        }

        File file = new File(parentPath, fileName);
        File temp = new File(parentPath, fileName + ".lm");
        if ((file.exists()) || (temp.exists()))
        {
            Pattern p = Pattern.compile("\\(\\d+\\)");

            BigInteger order = BigInteger.ZERO;
            // -3 equals neither a string length nor lastIndexOf's -1, so a name without any "(n)"
            // group takes the insert branch.
            int startIndex = -3;
            int endIndex = -3;
            for(Matcher m = p.matcher(fileName); m.find();)
            {
                order = new BigInteger(m.group().replace("(", "").replace(")", ""));
                startIndex = m.start();
                endIndex = m.end();
            }

            String newFileName;
            // Example: "a.jpg" is taken, giving "a(1).jpg". If that is taken too, its group ends
            // at index 4, where the dot is, so the counter is bumped to "a(2).jpg". In "x(3)y.jpg"
            // the group is not next to the dot, so "(1)" is inserted, giving "x(3)y(1).jpg".
            if ((endIndex != fileName.length()) && (endIndex != fileName.lastIndexOf(".")))
            {
                int dotIndex = fileName.lastIndexOf(".");
                if (dotIndex < 0) {
                    newFileName = fileName + "(1)";
                } else {
                    newFileName = fileName.substring(0, dotIndex) + "(1)" + fileName.substring(dotIndex, fileName.length());
                }
            }
            else
            {
                newFileName = fileName.substring(0, startIndex) + fileName.substring(startIndex, fileName.length()).replaceFirst(order + "", order.add(BigInteger.ONE) + "");
            }

            // Repeats with the new name until one is free.
            newFileName = uniqueFileName(parentPath, newFileName, fileSize);
            return newFileName;
        }
        else
        {
            return fileName;
        }
    }

    public String buildPath(String folder, String fileName)
    {
        // Plain concatenation with no existence check, unlike the two methods below.
        return this.rootDir + "/" + folder + "/" + fileName;
    }

    public String buildItemPath(DownloadItem item)
    {
        String newFileName = uniqueFileName(this.rootDir + "/" + item.folder, item.getName(), item.size);
        return this.rootDir + "/" + item.folder + "/" + newFileName;
    }

    public String buildUniquePath(String folder, String fileName)
    {
        String newFileName = uniqueFileName(this.rootDir + "/" + folder, fileName, 0L);
        return this.rootDir + "/" + folder + "/" + newFileName;
    }
}
