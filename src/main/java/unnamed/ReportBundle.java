/*
 * Parses a bundle of process records and event links. Each field 1 becomes a ProcessInfo and each
 * field 10 becomes a Link, both appended in input order, and other fields are skipped. It is
 * read-only: writeTo returns false and computeSize throws. Both lists are recreated on each
 * mergeFrom call, so a repeat parse replaces them instead of extending them.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表束
 */
public class ReportBundle implements Message2 {

    public List processes;

    public List events;

    @Override
    public boolean writeTo(CodedOutputStream output) {
        return false;
    }

    @Override
    public int computeSize() throws GPBCException {
        throw GPBCException.notImplementMethod();
    }

    @Override
    public boolean mergeFrom(CodedInputStream input, boolean ignoreNotkown) throws GPBCException {
        if (ignoreNotkown && input == null) {
            return false;
        }
        try {
            processes = new ArrayList();
            events = new ArrayList();
            while (true) {
                int tag = input.readTag();
                switch (CodedInputStream.getFieldNumber(tag)) {
                    case (0):
                        // Tag 0 ends the bundle with success. Other field-0 tags are skipped
                        // without skipField.
                        if (tag == 0) {
                            return true;
                        }
                        continue;
                    case (1):
                        ProcessInfo process = new ProcessInfo();
                        //noinspection ConstantConditions
                        input.readMessage(process);
                        processes.add(process);
                        continue;
                    case (10):
                        Link event = new Link();
                        //noinspection ConstantConditions
                        input.readMessage(event);
                        events.add(event);
                        continue;
                }
                //unknown field
                input.skipField(tag);
            }
        } catch (Exception e) {
            // On failure with the flag set, the lists hold whatever was read before the error.
            if (ignoreNotkown) {
                return false;
            }
            throw GPBCException.invalidMember();
        }
    }
}
