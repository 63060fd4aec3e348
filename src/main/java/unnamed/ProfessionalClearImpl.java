package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.professionalclear.IProfessionalClear;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;

import java.util.List;

/** IProfessionalClear over ProfessionalScanner. */
public class ProfessionalClearImpl implements IProfessionalClear {

    private final ProfessionalScanner scanner;

    public ProfessionalClearImpl(Context context) {
        scanner = new ProfessionalScanner(context);
    }

    @Override
    public List getCategories() {
        return scanner.getCategories();
    }

    @Override
    public List scan(ProfessionalApp app) {
        return scanner.scan(app);
    }

    @Override
    public int deleteFiles(List infos) {
        return scanner.deleteFiles(infos);
    }

    @Override
    public int deleteCategories(List categories) {
        return scanner.deleteCategories(categories);
    }

    @Override
    public void cancel() {
        scanner.cancel();
    }
}
