/*
 * Contract for submitting one track record from its string fields, reporting the outcome through
 * an onAddTrackListener.
 */
package com.evtalio.application.client.track.add;

public interface IAddRecord {
    void addRecord(String info_id, String sale_step, String type,
                   String finish_time, String sale, String sale_memo, String warn_time, String warn_memo,
                   onAddTrackListener listener);
}
