/*
 * The morning reminder service, rescheduled for 21:00 and notifying under id 21.
 */
package com.obmetra.globle.photorecovery.firebase;

public class EveningNotifyService extends MorningNotifyService {

    @Override
    int hour() {
        return 21;
    }
}
