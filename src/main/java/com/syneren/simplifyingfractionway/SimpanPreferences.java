/*
 * Keeps a click counter in private shared preferences so it survives restarts, and tells whether
 * the latest count is one at which an interstitial ad is due.
 */
package com.syneren.simplifyingfractionway;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SimpanPreferences {
    SharedPreferences dataKlik;
    SharedPreferences.Editor editData;
    static protected ArrayList arAngka = new ArrayList<>();
    int klik;
    final Context konteks;
    static int nilaiKlik;
    Integer nilaiKetiga, nilaiAkhir, nilaiAwal;
    Double nilaiTxt1, nilaiTxt2, nilaiTxt3;
    ArrayList hasil1 = new ArrayList();
    ArrayList hasil2 = new ArrayList();

    SimpanPreferences(Context konteks1) {
        this.konteks = konteks1;
        dataKlik = konteks.getSharedPreferences("dataKlik", Context.MODE_PRIVATE);
        editData = dataKlik.edit();
        // Click counts at which the interstitial ad is shown
        for (int i = 4; i < 100; i = i + 4) {
            arAngka.add(i);
    }
    }

    /**
     * Saves the incremented count with commit and copies it into the static nilaiKlik, which
     * iklanTampil checks, so this method must run first.
     */
    protected void hitungKlik() {
        klik=dataKlik.getInt("klik",0);
        nilaiKlik=klik+1;
        editData.putInt("klik",nilaiKlik);
        editData.commit();

    }

    protected boolean iklanTampil(){
        return arAngka.contains(nilaiKlik);
    }
    protected void resetKlik(){
        editData.putInt("klik",0);
        editData.commit();
    }
}
