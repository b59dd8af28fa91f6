/*
 * Simplifies a fraction and builds HTML for showing it: penyederhaan_pecahan gets the highest
 * common factor from hitungFPB, then writes the reduced fraction into hasilAngka and a
 * step-by-step explanation into penjelasan. ambilHasilAngka and ambilHasil return those two
 * strings, so penyederhaan_pecahan must run before them; until then hasilAngka is "0" and
 * penjelasan is null. hitungFPB reuses the fields hasil1 and hasil2 and clears them on entry.
 * cariKoma separately classifies the first decimal digit of a number.
 */
package com.syneren.simplifyingfractionway;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class Hitungan {
    final Context konteks;
    Integer nilaiKetiga,nilaiAkhir,nilaiAwal,n;
    Double nilaiTxt1,nilaiTxt2,nilaiTxt3;
    SimpanPreferences sp;
    String ket,hasJml;
    String sN,hasilAngka="0",penjelasan;
    String sPmb,sPyb;
    ArrayList hasil1=new ArrayList();
    ArrayList hasil2=new ArrayList();
    Integer pmb,pyb;

    Hitungan(Context konteks1){
        this.konteks=konteks1;
    }
    void penyederhaan_pecahan(int pmb1, int pyb1){
        pmb=pmb1;
        pyb=pyb1;
        int nFPB = hitungFPB(Double.valueOf(pmb),Double.valueOf(pyb)),nPmb,nPyb;
        nPmb=pmb1/nFPB;
        nPyb=pyb1/nFPB;
        hasilAngka="<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
        hasilAngka+="<span class=\"frac\"><sup>"+nPmb+ "</sup><span>/</span><sub>"+ nPyb+"</sub></span>";
        penjelasan="<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
        penjelasan+="<center><h3>"+ konteks.getString(R.string.penjelasan)+ "<h3></center>";
        penjelasan +="<h4>"+ konteks.getString(R.string.bagi)+"</h4>";
        // Each of the nine outer passes divides once by the smallest shared divisor from 2 to 99,
        // so at most nine steps are shown; 12/18 becomes 6/9 with 2, then 2/3 with 3, and the
        // later passes find nothing.
        for (int a=1;a<10;a++) {
            for (int i=2;i<100;i++) {
                if((pmb1%i==0)&&(pyb1%i==0)){
                    penjelasan += " = <span class=\"frac\"><sup>"+pmb1+" : "+i+"</sup><span>/</span><sub>"+pyb1+" : "
                            +i+"</sub></span>";

                    pmb1=pmb1/i;
                    pyb1=pyb1/i;
                    penjelasan += " = <b><span class=\"frac\"><sup>"+ pmb1+"</sup><span>/</span><sub>"+ pyb1+"</sub></span></b>";
                    // Pushing i past 100 ends the inner loop after one division, so the next pass
                    // starts again from 2 on the smaller values.
                    i=i+100;
                }
            }
        }
        penjelasan +="<h4>"+ konteks.getString(R.string.hcf)+"</h4>";
        // The language code "in" selects the Indonesian text, and every other locale gets English.
        if(Locale.getDefault().getLanguage().equals("in")) {
            penjelasan += " Angka FPB dari " + pmb + " dan " + pyb + " adalah " + nFPB;
            penjelasan += "<br />Jadi kita langsung membagi pecahan kita dengan angka FPB tersebut sehingga menjadi ";
        }else {
            penjelasan += " HCF number from " + pmb + " and " + pyb + " is " + nFPB;
            penjelasan += "<br />So we divide our fraction directly with this HCF number";
        }
        // pmb and pyb still hold the original inputs, because only the parameter copies were
        // divided in the loop.
        penjelasan += "<br /> =<span class=\"frac\"><sup>"+pmb+" : "+nFPB+"</sup><span>/</span><sub>"+pyb+" : "+nFPB+"</sub></span>";
        penjelasan +=" =<span class=\"frac\"><sup>"+(pmb/nFPB)+"</sup><span>/</span><sub>"+(pyb/nFPB)+"</sub></span></b>";
    }
    protected String ambilHasilAngka(){
        return hasilAngka;
    }
    protected String ambilHasil(){
        return penjelasan;
    }

        /**
         * Returns "ada" when the first digit after the decimal point is above zero, "nol" when it
         * is zero and "g" when the text has no point; 2.5 gives "ada" and 3.0 gives "nol", and
         * 2.05 also gives "nol" because only the first digit is read.
         */
        String cariKoma(double nNilai){
            String[] arAsal;
            String sDesimal,hasil="g";
            sDesimal = String.valueOf(nNilai);
            if (sDesimal.contains(".")){
                arAsal = sDesimal.split("\\.");
                int nilTemp=Character.getNumericValue(arAsal[1].charAt(0));
                if (nilTemp>0)
                    hasil="ada";
                else
                    hasil="nol";
            }
            return hasil;
        }

    /**
     * Collects the trial divisors of each value with their cofactors, keeps the common ones and
     * returns the largest; 12 and 18 give {1,2,3,4,6,12} and {1,2,3,6,9,18}, so 6. Trying up to
     * the square root of the larger value finds every divisor; 1 to 19 are always tried, so a
     * zero term, which every trial divides, still meets the other term's small divisors.
     */
    public Integer hitungFPB(Double nilaiTxt1, Double nilaiTxt2){
        hasil1.clear();
        hasil2.clear();
        this.nilaiTxt1=nilaiTxt1;
        this.nilaiTxt2=nilaiTxt2;
        nilaiAwal=this.nilaiTxt1.intValue();
        nilaiAkhir=this.nilaiTxt2.intValue();
        Double nilaiTemp,nilaiTemp1;
        double akar=Math.sqrt(Math.max(Math.abs(this.nilaiTxt1),Math.abs(this.nilaiTxt2)));
        for (int i=1;i<20||i<=akar;i++){
            if (this.nilaiTxt1%i==0){
                nilaiTemp1=this.nilaiTxt1/i;
                hasil1.add(i);
                hasil1.add(nilaiTemp1.intValue());
            }
            if (this.nilaiTxt2%i==0){
                nilaiTemp=this.nilaiTxt2/i;
                hasil2.add(i);
                hasil2.add(nilaiTemp.intValue());
            }
        }
        // Copying through a set drops duplicates, such as 3 being added twice for 9 (as i and as
        // 9/3).
        Set temp=new HashSet();
        temp.addAll(hasil1);
        hasil1.clear();
        hasil1.addAll(temp);
        Set temp1=new HashSet();
        temp1.addAll(hasil2);
        hasil2.clear();
        hasil2.addAll(temp1);
        Collections.sort(hasil1);
        Collections.sort(hasil2);
        // retainAll leaves only the divisors common to both values, and the maximum of these is
        // the highest common factor.
        hasil1.retainAll(hasil2);
        return (Integer) Collections.max(hasil1);
    }
}
