/*
 * Wraps the record store "db_1", opened through MultiME. Callers open it, read or write numbered
 * records, then close it. Every failure is printed to System.err and yields 0, an empty string or
 * no change, so callers get no exceptions.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class bu {
    private RecordStore recordStore = null;

    static {
        MultiME.classLoaded("bu");
    }

    public bu() {
    }
    public final void openStore() {
        try {
          recordStore = MultiME.openRecordStore("db_1", true, "bu");
        } catch(Exception e) {
            logError(e.toString());
            
        }
    }
    public final void closeStore(){
        try {         
            recordStore.closeRecordStore();
        } catch(Exception e) {
            logError(e.toString());
        }
    }
    public final int getRecordCount() {
        try {            
            return recordStore.getNumRecords(); 
        } catch(Exception e) {
            logError(e.toString());
            return 0;
        }
    }
    public final int addRecord(String value) {
        byte[] data = value.getBytes();       
        try {
          return recordStore.addRecord(data, 0, data.length);
        }
        catch(Exception e) {
          logError(e.toString());
          return 0;
        }        
    }
    /**
     * Example: in an empty store, setRecord(x, 3) adds three empty records (ids 1 to 3), then
     * overwrites record 3.
     */
    public final void setRecord(String value, int recordId) {
        byte[] data = value.getBytes();       
        // the records before it stand empty, so each field keeps its own record
        for (int i = getRecordCount(); i < recordId; ++i)
          addRecord("");
        try {
          recordStore.setRecord(recordId,data, 0, data.length);          
        }
        catch(Exception e) {
          logError(e.toString());
        }        
    }
    /**
     * If the record is missing or the store is closed, len stays 0 and the result is an empty
     * string.
     */
    public final String readRecord(int recordId) {
        byte[] data = new byte[5];
        int len = 0;
        try {
            data = new byte[recordStore.getRecordSize(recordId)];
            len = recordStore.getRecord(recordId, data, 0);
        } catch(Exception e) {
            logError(e.toString());
        }
        return new String(data, 0, len);
    }
    private static void logError(String message) {
        System.err.println("Msg: "+message);
    }
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bu");
    }
    public static void staticSuperCleaningRoutine() {
    }
}
