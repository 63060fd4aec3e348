package unnamed;

import java.util.List;
import java.util.Map;

/** The folder rules of the trash scan, looked up by name, key, type or group. */
public interface RecordStore {
    List getByName(String name);

    List getListByKey(String key);

    List getListByType(String type);

    List getListByGroup(String group);

    void removeRecords(List records);

    List getByNameAndType(String name, int type);

    String getValue(String key, int type);

    List getAllRecords();

    Map getRecordMap();
}
