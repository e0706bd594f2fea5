/*
 * Lets the user choose between ASAP delivery and a scheduled date and time, then saves that choice
 * to the shared Session when Done is pressed. The day list and the initial time list are built at
 * construction, and the time list is then rebuilt from the business's opening hours for today in
 * initUI and for whichever day the date spinner selects. The current mode starts from the Session
 * and changes on each ASAP or Schedule tap, and updateUI redraws the ticks from it. Like the
 * payment screen, it shares a background stop time through the Session so the app can restart
 * after a long absence.
 */
package com.velromex.wowrewards.ui.main.home.checkout.deliverytime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.models.OpenTime;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;

import java.util.List;

public class DeliveryTimeActivity extends MainBaseActivity implements View.OnClickListener {

    ActionBar actionBar;
    ClickButton btnASAP;
    ImageView icASAPTick;
    ClickButton btnSchedule;
    ImageView icScheduleTick;
    LinearLayout containerSchedule;
    MaterialSpinner spinnerDate;
    MaterialSpinner spinnerTime;
    ClickButton btnDone;

    /**
     * m_timeList is replaced whenever the date changes, so it always matches the items in the time
     * spinner and onClickBtnDone can index it with the spinner's selection.
     */
    List<String> m_dayList = DateUtils.dateList();
    List<String> m_timeList = DateUtils.timeList(true);
    Consts.ScheduleType m_scheduleType = Session.getInstance().scheduleType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);

        actionBar = findViewById(R.id.action_bar);
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override
            public void onClickedButtonLeft() {
                finish();
            }

            @Override
            public void onClickedButtonRight() {

            }
        });

        btnASAP = findViewById(R.id.btn_asap);
        icASAPTick = findViewById(R.id.ic_asap_tick);
        btnSchedule = findViewById(R.id.btn_schedule);
        icScheduleTick = findViewById(R.id.ic_schedule_tick);
        containerSchedule = findViewById(R.id.container_schedule);
        spinnerDate = findViewById(R.id.spinner_date);
        spinnerTime = findViewById(R.id.spinner_time);
        btnDone = findViewById(R.id.btn_done);

        btnASAP.setOnClickListener(this);
        btnSchedule.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        spinnerDate.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Position is an offset from today, wrapped to a day of the week: if today is 5
                // and position 3 is picked, (5 + 3) % 7 gives day 1.
                int weekDay = (DateUtils.curDayOfWeek() + position) % 7;
                OpenTime openTime = Session.getInstance().business().openTime(weekDay);
                // Only today's list (position 0) is built with the true flag, which the other days
                // never get.
                if (position == 0) {
                    m_timeList = DateUtils.timeList(true, openTime);

                } else {
                    m_timeList = DateUtils.timeList(false, openTime);
                }

                // An empty list is swapped for a placeholder list so the spinner always has items
                // and Done can read a selection.
                if (m_timeList.size() == 0) {
                    m_timeList = DateUtils.emptyTimeList();
                }

                spinnerTime.setItems(m_timeList);
            }
        });

        initUI();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restart the app if it stayed in the background for more than 15 minutes
        long currentTime = DateUtils.currentTime();
        // A stop time of 0 means no stop was recorded. With a stop at 1000 and a current time of
        // 1901, the gap of 901 is over 900, so the app restarts.
        if (Session.getInstance().stopTime() > 0 && currentTime - Session.getInstance().stopTime() > 15 * 60) {
            // The stop time is cleared on both paths so the same gap is not counted again on the
            // next start.
            Session.getInstance().setStopTime(0);

            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            System.exit(0);

        } else {
            Session.getInstance().setStopTime(0);

            updateUI();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Recorded here and read by the next onStart of this or any other screen that uses the
        // same check.
        Session.getInstance().setStopTime(DateUtils.currentTime());
    }

    private void initUI() {

        int day = DateUtils.curDayOfWeek();
        OpenTime openTime = Session.getInstance().business().openTime(day);
        // When no opening hours exist for today, the list is built without them.
        if (openTime == null) {
            m_timeList = DateUtils.timeList(true);
        } else {
            m_timeList = DateUtils.timeList(true, openTime);
        }

        spinnerDate.setItems(m_dayList);
        if (m_timeList.size() == 0) {
            m_timeList = DateUtils.emptyTimeList();
        }

        spinnerTime.setItems(m_timeList);
    }

    private void updateUI() {
        if (m_scheduleType == Consts.ScheduleType.ASAP) {
            icASAPTick.setVisibility(View.VISIBLE);
            icScheduleTick.setVisibility(View.GONE);
            containerSchedule.setVisibility(View.GONE);
        } else {
            icASAPTick.setVisibility(View.GONE);
            icScheduleTick.setVisibility(View.VISIBLE);
            containerSchedule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_asap) {
            onClickBtnASAP();

        } else if (view.getId() == R.id.btn_schedule) {
            onClickBtnSchedule();

        } else if (view.getId() == R.id.btn_done) {
            onClickBtnDone();
        }
    }

    private void onClickBtnASAP() {
        m_scheduleType = Consts.ScheduleType.ASAP;

        updateUI();
    }

    private void onClickBtnSchedule() {
        m_scheduleType = Consts.ScheduleType.SCHEDULE;

        updateUI();
    }

    /**
     * Date, time and mode are all saved together, so a date and time are stored even when ASAP is
     * chosen.
     */
    private void onClickBtnDone() {
        String date = m_dayList.get(spinnerDate.getSelectedIndex());
        String time = m_timeList.get(spinnerTime.getSelectedIndex());
        Session.getInstance().setDeliveryDate(date);
        Session.getInstance().setDeliveryTime(time);
        Session.getInstance().setScheduleType(m_scheduleType);

        finish();
    }
}
