/*
 * Finds every year from 1900 up to ten years after the current year in which a typed month and day
 * fall on a typed weekday number. The button listener checks the three fields and counts the
 * date's day number within 1900. It then steps that count forward one year at a time, adding 365
 * plus one for any February 29 crossed. Each year whose count, reduced into 1..7, equals the
 * weekday is stored in a 30-slot array that is cleared on each click and shown newest first once
 * the year limit is passed.
 */
package com.jalravo.whenyear

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.time.LocalDateTime
import java.time.Year

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val etMonth = findViewById<EditText>(R.id.etMonth)
        val etDay = findViewById<EditText>(R.id.etDay)
        val etWeek = findViewById<EditText>(R.id.etWeek)
        val tvYearList = findViewById<TextView>(R.id.tvYearList)
        val btSet = findViewById<Button>(R.id.btSet)
        val tvMdw = findViewById<TextView>(R.id.tvMdw)
        //1から12月までの各月の日数を定義
        val md = arrayOf 	  ( 0,         //ダミー
                31,        //1月
                28,        //2月
                31,        //3月
                30,        //4月
                31,        //5月
                30,        //6月
                31,        //7月
                31,        //8月
                30,        //9月
                31,        //10月
                30,        //11月
                31	       //12月
        )
        // Filled from index 0 in year order; zero marks an unused slot, so only nonzero entries
        // are displayed.
        val yfmdw = IntArray(30) //一致した年を格納する配列
        val weekcycle = 7
        // Running day count; reduced into 1..7 it gives the weekday, with 1 meaning Sunday and 7
        // Saturday.
        var da = 0
        var db = 0
        var y = 0L
        var week = ""

        // The search limit is this year plus ten, read once when the activity is created.
        val yn = LocalDateTime.now().year

        btSet.setOnClickListener(
            View.OnClickListener {
                // Reset on each click because the count would otherwise carry over from the
                // previous search.
                da = 0
                //月,日,曜日が未入力の場合処理を中断して終了
                val mn = etMonth.text.toString().toIntOrNull() ?: return@OnClickListener //ユーザーが設定した月
                val dn = etDay.text.toString().toIntOrNull() ?: return@OnClickListener    //ユーザーが設定した日
                val wn = etWeek.text.toString().toIntOrNull() ?: return@OnClickListener   //ユーザーが設定した曜日
                // February accepts day 29 because md[2] is 28 and one is added when mn is 2.
                if( mn > 12 || mn < 1 ||
                    dn > md[mn] + (if (mn == 2) 1 else 0) || dn < 1 || //2月は29日まで
                    wn > weekcycle || wn < 1)
                    return@OnClickListener //月,日,曜日に正しく入力されていない場合処理を中断して終了
                var i = 0
                yfmdw.fill(0) //前回の結果を消去
                y = 1900 //推算始点を1900年に設定

                //1900年の1月1日から指定日までの日数を加算
                for(j in 1..(mn-1)) {
                    // Year.isLeap(1900) is false, so February adds only 28 in the start year.
                    da += md[j]
                    if(Year.isLeap(y)  && (j == 2)){
                        da++
                    }
                }
                da += dn
                // The extra one makes 1900-01-01 give da 2, which is Monday. Example: March 1
                // gives 31+28+1+1 = 61, which reduces to 5, Thursday.
                da++
                while(true) {
                    db = da
                    // Works like da modulo 7, but a multiple of 7 maps to 7 instead of 0.
                    while (db > weekcycle) {
                        db -= weekcycle
                    }
                    when (db) {
                        1 -> week = "日曜日"
                        2 -> week = "月曜日"
                        3 -> week = "火曜日"
                        4 -> week = "水曜日"
                        5 -> week = "木曜日"
                        6 -> week = "金曜日"
                        7 -> week = "土曜日"
                        else -> {
                        }



                    }
                    if (db == wn) {

                        yfmdw[i] = y.toInt()
                        i++
                    }

                    // A date in March or later passes next year's February 29 before it recurs. A
                    // January or February date passes this year's February 29, which is checked
                    // after y is increased.
                    if(Year.isLeap(y + 1)  && (mn >= 3))
                        da++

                    y++
                    da += 365

                    if(Year.isLeap(y - 1)){
                        if(mn <= 2)
                            da++
                    }
                    //現在の年+10年を超えたら停止
                    if (y > yn + 10) {
                        // Cleared before the list is rebuilt because each match is appended to the
                        // view's current text.
                        tvYearList.setText("")//一旦表示を消去
                        when (wn) {
                            1 -> week = "日曜日"
                            2 -> week = "月曜日"
                            3 -> week = "火曜日"
                            4 -> week = "水曜日"
                            5 -> week = "木曜日"
                            6 -> week = "金曜日"
                            7 -> week = "土曜日"
                            else -> {
                            }



                        }
                        println("結果一覧")
                        // Read backward so the latest year appears first; each entry is preceded
                        // by a newline.
                        for (j in yfmdw.lastIndex downTo 0)
                            if(yfmdw[j] != 0){
                                tvYearList.setText(tvYearList.getText().toString() + "\n" + yfmdw[j].toString())
                            }
                        // week now holds the name for wn, set just above, not the day computed
                        // last in the loop.
                        tvMdw.setText(mn.toString() + "月 " + dn.toString() + "日 " + week)
                        break
                    }
                }
            })
        }
    }
