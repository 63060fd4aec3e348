/*
 * Orders FileInfo entries for the upload file list by the type field first, then by name. compare
 * casts both arguments to FileInfo and delegates to compareByTypeThenName.
 */
package unnamed;

import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

import java.util.Comparator;

public class FileInfoComparator implements Comparator {
	final UploadFileFragment fragment;
	
	private FileInfoComparator(UploadFileFragment fragment) {
        this.fragment = fragment;
    }
	
	 public FileInfoComparator(UploadFileFragment fragment, UploadHandler handler) {
	        this(fragment);
	    }

	 public int compare(Object first, Object second) {
	        return this.compareByTypeThenName(((FileInfo)first), ((FileInfo)second));
	    }
	 
     public int compareByTypeThenName(FileInfo a, FileInfo b) {
         int r;
         // Types sort in descending order because the result is b.type - a.type, so between types
         // 1 and 0 the type-1 entry comes first. Equal types fall through to a case-sensitive
         // String.compareTo on the names.
         if(b.type != a.type) {
             r = b.type - a.type;
         }
         else {
             r = a.name.compareTo(b.name);
         }

         return r;
     }
	
}
