/*
 * Holds the learning-record summary for the home page: a has_record flag and four strings, where
 * records1 to records3 are ready-made display lines in the sample. Accessors only store and return
 * values. A false has_record does not clear the strings, so callers decide what to show and must
 * handle null or empty text.
 */
package com.kk.user.entity.appindexv7;

public class RecordsEntity {

    /**
     * has_record : true
     * record_min :
     * records1 : 互动课：从入门到水平2
     * records2 : 初中互动课时1，占比：80%
     * records3 : 扫码查看详细报告
     */

    private boolean has_record;
    private String record_min;
    private String records1;
    private String records2;
    private String records3;

    public boolean isHas_record() {
        return has_record;
    }

    public void setHas_record(boolean has_record) {
        this.has_record = has_record;
    }

    public String getRecord_min() {
        return record_min;
    }

    public void setRecord_min(String record_min) {
        this.record_min = record_min;
    }

    public String getRecords1() {
        return records1;
    }

    public void setRecords1(String records1) {
        this.records1 = records1;
    }

    public String getRecords2() {
        return records2;
    }

    public void setRecords2(String records2) {
        this.records2 = records2;
    }

    public String getRecords3() {
        return records3;
    }

    public void setRecords3(String records3) {
        this.records3 = records3;
    }
}
