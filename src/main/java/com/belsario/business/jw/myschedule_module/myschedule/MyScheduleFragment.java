/*
 * Shows a seven-column weekly timetable. When its view is created it asks the presenter for the
 * user's course data, and showData then stores the term start date and lesson list, fills the week
 * picker and draws one week. Drawing a week takes a 1-based week number through three steps:
 * setUpWeekData writes the month and the day of each header, setUpLessonList turns matching
 * lessons into positioned TextViews in the day columns, and setTitle updates the host activity's
 * title. Choosing a week in the picker clears the columns with removeViews and repeats those three
 * steps. startDate, listLesson and currentWeek are shared state filled by showData, so the picker
 * and drawing methods depend on showData having run first.
 */
package com.belsario.business.jw.myschedule_module.myschedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belsario.R;
import com.belsario.business.jw.myschedule_module.entitiy.CourseDetailInfo;
import com.belsario.business.jw.myschedule_module.entitiy.LessonInfo;
import com.belsario.business.jw.myschedule_module.entitiy.WeekInfo;
import com.belsario.business.jw.myschedule_module.entitiy.WeekOfCourseInfo;
import com.belsario.business.jw.myschedule_module.utils.ScreenUtils;
import com.belsario.main.common.utils.DbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for MySchedulePresenter. setPresenter has to be called before onCreateView,
 * because onCreateView sends the course request through the presenter right away and a null
 * presenter would throw NullPointerException there.
 */
public class MyScheduleFragment extends Fragment implements MyScheduleContract.View<MySchedulePresenter> {

    /**
     * Host activity, obtained by a cast in onAttach, so a host of any other type makes that cast
     * throw ClassCastException. Its layout supplies the title view and the view that opens the
     * picker.
     */
    private MyScheduleActivity activity;
    private Context context;
    private TextView tv_title; //标题，显示多少周
    private TextView tv_select; //可以弹出框

    private TextView tv_month;//当前星期显示月

    private TextView tv_monday;
    private TextView tv_tuesday;
    private TextView tv_wednesday;
    private TextView tv_thursday;
    private TextView tv_friday;
    private TextView tv_saturday;
    private TextView tv_sunday;//星期显示几号

    private RelativeLayout rl_course_monday;
    private RelativeLayout rl_course_tuesday;
    private RelativeLayout rl_course_wednesday;
    private RelativeLayout rl_course_thursday;
    private RelativeLayout rl_course_friday;
    private RelativeLayout rl_course_saturday;
    private RelativeLayout rl_course_sunday; //星期对应的课程

    /**
     * First-level picker entries: index 0 for the current week and index 1 for any other week. The
     * select listener switches on these positions.
     */
    private ArrayList<WeekInfo> list = new ArrayList<>();
    /**
     * Second-level picker entries, one inner list per entry of list. The first holds the current
     * week alone; the second holds every other week in ascending order, with the current week left
     * out.
     */
    private ArrayList<ArrayList<WeekInfo>> listOptions = new ArrayList<>();

    /**
     * Width of one course cell in pixels, one eighth of the screen width, computed once in
     * initVariables.
     */
    private int itemWidth;
    /**
     * Height of one period row in pixels (72dp). Together with the 1dp divider below, it sets the
     * vertical step between periods, so a course at period n is placed n - 1 row-plus-divider
     * steps down.
     */
    private int itemHeight;
    private int viewLineHeight;
    /**
     * Week picker created in onCreate, so it exists before initListener attaches listeners to it
     * and before showData hands it data.
     */
    OptionsPickerView<WeekInfo> option_pick_view;
    private MySchedulePresenter presenter;

    private ProgressDialog dialog;
    /**
     * Parsed with the yyyy/MM/dd pattern. Every date shown in the header is derived from it by
     * adding whole weeks, and it stays null until showData runs.
     */
    private String startDate; //开学时间
    private List<LessonInfo> listLesson; // 课程表信息
    /**
     * 1-based week number taken from the course data. It is set in setUpPickerViewData and reused
     * by the picker listener to map picker positions back to week numbers.
     */
    long currentWeek; // 当前周

    /**
     * The Activity overload is used here, so both the cast host and the Context are stored before
     * onCreate needs the context for screen measurements.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (MyScheduleActivity) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null inflater yields no view, and no request is sent.
        if(inflater == null)
            return null;
        View view =  inflater.inflate(R.layout.fragment_my_schedule, container, false);

        initViews(view);
        initListener();

        // The request is sent only after initViews, because the view callbacks that draw the
        // result use the widgets bound there. Today's date, in yyyy/MM/dd form, is passed as the
        // date argument.
        getSchoolCourse(getUserName(), getData());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Computes pixel sizes and creates the picker, and relies on context having been set in
     * onAttach. On a screen 1080 pixels wide, itemWidth is 1080 / 8 = 135.
     */
    private void initVariables() {
        itemWidth = ScreenUtils.getScreenWidth(context)/8;
        itemHeight = ScreenUtils.dp2px(context,72);
        viewLineHeight = ScreenUtils.dp2px(context,1);
        option_pick_view = new OptionsPickerView<WeekInfo>(context);
        option_pick_view.setTitle(getResources().getString(R.string.select_week));
    }

    private void initViews(View view) {
        // These two views are looked up in the host activity's layout, not in the fragment's
        // inflated view, so they are found only when the activity's layout contains these ids.
        tv_select = (TextView) activity.findViewById(R.id.my_schedule_select);
        tv_title = (TextView) activity.findViewById(R.id.my_schedule_title);

        //获取对象
        rl_course_monday = (RelativeLayout) view.findViewById(R.id.rl_monday);
        rl_course_tuesday = (RelativeLayout) view.findViewById(R.id.rl_tuesday);
        rl_course_wednesday = (RelativeLayout) view.findViewById(R.id.rl_wednesday);
        rl_course_thursday = (RelativeLayout) view.findViewById(R.id.rl_thursday);
        rl_course_friday = (RelativeLayout) view.findViewById(R.id.rl_friday);
        rl_course_saturday = (RelativeLayout) view.findViewById(R.id.rl_saturday);
        rl_course_sunday = (RelativeLayout) view.findViewById(R.id.rl_sunday);

        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_monday = (TextView) view.findViewById(R.id.tv_monday);
        tv_tuesday = (TextView) view.findViewById(R.id.tv_tuesday);
        tv_wednesday = (TextView) view.findViewById(R.id.tv_wednesday);
        tv_thursday = (TextView) view.findViewById(R.id.tv_thursday);
        tv_friday = (TextView) view.findViewById(R.id.tv_friday);
        tv_saturday = (TextView) view.findViewById(R.id.tv_saturday);
        tv_sunday = (TextView) view.findViewById(R.id.tv_sunday);

    }

    private void initListener() {
        // Tapping the select view toggles the picker: it is shown when hidden and dismissed when
        // showing.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(option_pick_view != null){
                    if(!option_pick_view.isShowing()){
                        option_pick_view.show();
                    }else{
                        option_pick_view.dismiss();
                    }
                }
            }
        });
        // The columns are cleared first, because addCourse only appends and the previous week's
        // cells would otherwise stay on screen.
        option_pick_view.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                removeViews();
                // options1 is the first-level position from list. 0 redraws currentWeek; 1 means
                // options2 is a position in the list of other weeks.
                switch (options1){
                    case 0:
                        setUpWeekData(currentWeek);
                        setUpLessonList(currentWeek);
                        setTitle(currentWeek);
                        break;
                    case 1:
                        // The other-weeks list omits the current week, so positions from that
                        // point on are shifted by one. With currentWeek 5, options2 3 gives week 4
                        // (3 + 1 < 5), while options2 4 gives 4 + 1 >= 5 and therefore week 6.
                        if(options2 + 1 >= currentWeek){
                            // 选项中跳过了当前周，其后的周数需多加一
                            setUpWeekData(options2 + 2);
                            setTitle(options2 + 2);
                            setUpLessonList(options2 + 2);
                        }else{
                            setUpWeekData(options2 + 1);
                            setTitle(options2 + 1);
                            setUpLessonList(options2 + 1);
                        }
                        break;
                }
            }
        });

    }

    /**
     * 添加课程
     *
     * @param listCourse 课程列表
     */
    private void addCourse(List<WeekOfCourseInfo> listCourse) {
        // Each course goes to the column chosen by getWeek, 1 for Monday through 7 for Sunday, and
        // any other value is dropped without notice. A null list draws nothing. Views are only
        // added, never replaced, so a redraw needs removeViews first.
        if(listCourse != null){
            int size = listCourse.size();
            for(int i = 0; i < size; i++){
                WeekOfCourseInfo weekOfCourse = listCourse.get(i);
                switch (weekOfCourse.getWeek()){
                    case 1:
                        rl_course_monday.addView(getTextView(weekOfCourse));
                        break;
                    case 2:
                        rl_course_tuesday.addView(getTextView(weekOfCourse));
                        break;
                    case 3:
                        rl_course_wednesday.addView(getTextView(weekOfCourse));
                        break;
                    case 4:
                        rl_course_thursday.addView(getTextView(weekOfCourse));
                        break;
                    case 5:
                        rl_course_friday.addView(getTextView(weekOfCourse));
                        break;
                    case 6:
                        rl_course_saturday.addView(getTextView(weekOfCourse));
                        break;
                    case 7:
                        rl_course_sunday.addView(getTextView(weekOfCourse));
                        break;
                }
            }
        }
    }

    /**
     * 计算每门课程为一个TextView
     */
    private TextView getTextView(WeekOfCourseInfo weekOfCourse) {
        // getNumber is the 1-based period, and it decides only the vertical offset of the cell.
        int startLine = weekOfCourse.getNumber(); // startLine 开始数
        String theme = weekOfCourse.getCourseName();
        String address = weekOfCourse.getCourseLocation();

        TextView textView = new TextView(context);
        // The height expression reduces to one row plus one divider whatever the period, so every
        // cell is one period tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                (itemHeight + viewLineHeight)*(startLine - startLine + 1));
        // Vertical offset in pixels. With itemHeight 144 and viewLineHeight 2, a course at period
        // 3 sits at (3 - 1) * 146 = 292.
        textView.setY((startLine - 1)*(itemHeight + viewLineHeight));
        textView.setLayoutParams(params);
        // An empty or null location leaves only the course name; otherwise the name and location
        // go on two lines.
        if(TextUtils.isEmpty(address)){
            textView.setText(theme); // 没有上课地点时，只显示课程名称
        }else{
            textView.setText(theme + "\n" + address);
        }
        textView.setTextSize(9);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(R.color.color_white));
        return textView;
    }


    @Override
    public void setPresenter(MySchedulePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates the fragment with no arguments; its state is filled in later by the lifecycle
     * methods and showData.
     */
    public static MyScheduleFragment newInstance(){
        return new MyScheduleFragment();
    }

    /**
     * 关闭弹出框
     */
    public void dismissOptionPickerView() {
        // Only dismisses, so calling it while the picker is hidden or null does nothing.
        if(option_pick_view != null) {
            if (option_pick_view.isShowing()) {
                option_pick_view.dismiss();
            }
        }
    }

    /**
     * 判断弹出框是否显示
     */
    public boolean optionPickerViewIsShowing(){
        // Returns false when the picker does not exist as well as when it is hidden.
        return (option_pick_view != null && option_pick_view.isShowing());
    }

    @Override
    public void getSchoolCourse(String userName, String startDate) {
        // Passes the fragment's Context along with both strings. Forwarding to the presenter is
        // all this method does.
        presenter.getSchoolCourse(context, userName, startDate);
    }

    @Override
    public String getData() {
        // Today's date in the same yyyy/MM/dd pattern that the date helpers below parse. A new
        // formatter is created on each call.
        SimpleDateFormat format  = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(new Date());
    }

    @Override
    public String getUserName() {
        // The id read through DbHelper with the application context is what gets sent as the user
        // name.
        return DbHelper.getUserId(context.getApplicationContext());
    }

    /**
     * Shows the message as a short Toast and leaves the grid as it was.
     */
    @Override
    public void showErrorMessage(String errorMsg) {
        // 数据请求错误
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();

    }

    /**
     * The order matters. startDate and listLesson are stored first because setUpWeekData parses
     * startDate and setUpLessonList filters listLesson. setUpPickerViewData also sets currentWeek,
     * which the picker listener reads later.
     */
    @Override
    public void showData(CourseDetailInfo courseDetailInfo) {
        // 初始化数据
        startDate = courseDetailInfo.getStartDate();
        listLesson = courseDetailInfo.getLessonList();
        setUpPickerViewData(courseDetailInfo);
        setUpWeekData(courseDetailInfo.getCurrentWeek());
        setUpLessonList(courseDetailInfo.getCurrentWeek());
        setTitle(courseDetailInfo.getCurrentWeek());

    }

    /**
     * Rebuilds both picker levels from scratch. The clears keep a second showData call from
     * appending duplicate entries, and setSelectOptions(0) starts the picker on the current-week
     * entry.
     */
    private void setUpPickerViewData(CourseDetailInfo courseDetailInfo) {
        long totalWeek = courseDetailInfo.getTotalWeeks();
        currentWeek = courseDetailInfo.getCurrentWeek();
        list.clear();
        listOptions.clear();
        initList();
        initListOptions(totalWeek, currentWeek);
        option_pick_view.setPicker(list, listOptions, true);
        option_pick_view.setCyclic(false, true, true);
        option_pick_view.setSelectOptions(0);
    }


    /**
     * 显示月份和日期
     */
    final void setUpWeekData(long selectedWeek) {
        // Week numbers are 1-based, while the date helpers take a 0-based count of weeks since
        // startDate, hence the minus one. Week 1 therefore shows the week that contains the start
        // date itself.
        String month = getMonthSelected(selectedWeek - 1);
        // The month string is empty when the date could not be computed, which leaves only the
        // month label in this header.
        tv_month.setText(month + "\n" + getResources().getString(R.string.month));
        setWeekOfMonth(selectedWeek - 1);

    }

    /**
     * 初始化弹出框数据
     */
    private void initList() {
        // The listener's case 0 and case 1 depend on the order of these two entries.
        WeekInfo info1 = new WeekInfo();
        info1.setCurrentItem(0);
        info1.setContent(getResources().getString(R.string.today));
        WeekInfo info2 = new WeekInfo();
        info2.setCurrentItem(1);
        info2.setContent(getResources().getString(R.string.other));
        list.add(info1);
        list.add(info2);

    }

    /**
     * 初始化每项的选项数据
     */
    private void initListOptions(long totalWeek, long currentWeek) {
        // Builds one option list per first-level entry, so the number of inner lists equals
        // list.size(). With totalWeek 4 and currentWeek 2, entry 0 holds week 2 with currentItem
        // 1, and entry 1 holds weeks 1, 3 and 4 with currentItem 0, 2 and 3.
        int sizeList = list.size();
        for(int j = 0; j < sizeList; j ++){
            ArrayList<WeekInfo> options = new ArrayList<>();
            if(j == 0){ // 本周
                WeekInfo info = new WeekInfo();
                info.setCurrentItem(currentWeek - 1);
                info.setContent(getResources().getString(R.string.current_week, currentWeek));
                options.add(info);
            }else{ // 其他
                for(int i = 0; i < totalWeek; i++){
                    if(i != currentWeek - 1){
                        WeekInfo info = new WeekInfo();
                        info.setCurrentItem(i);
                        info.setContent(getResources().getString(R.string.current_week, i+1));
                        options.add(info);
                    }
                }
            }
            listOptions.add(options);
        }
    }

    /**
     * 根据选择的周数获取日期
     */
    private String getDateBySlectWeek(long selectedWeek){
        // Adds selectedWeek whole weeks, each counted as 7 * 24 hours in milliseconds, to the
        // parsed start date and formats the result back to yyyy/MM/dd. selectedWeek is a long, so
        // the multiplication is done in long arithmetic. A start date on the 4th with selectedWeek
        // 2 gives the 18th of the same month. If parsing fails, the exception is printed and null
        // is returned.
        String selectDate = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date date = format.parse(startDate);
            long timeSelect = date.getTime() + (selectedWeek)*7*1000*3600*24;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeSelect);
            selectDate = format.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return selectDate;
    }

    /**
     * 根据选择的周数获取月份
     */
    private String getMonthSelected(long selectedWeek){
        // Takes the month field of the computed date and strips one leading zero, so 09 becomes 9
        // while 12 stays 12. It returns an empty string when the date could not be computed or the
        // month field is shorter than two characters.
        String month = "";
        String dateSelect = getDateBySlectWeek(selectedWeek);
        if(dateSelect != null && dateSelect.contains("/")){
            String[] dates = dateSelect.split("/");
            if(dates != null && dates.length > 1){
                month = dates[1];
                if(month != null && month.length()>=2 ){
                    String first = month.substring(0,1);
                    if(first != null && first.equals("0")){
                        month = month.substring(1,month.length());
                    }
                }else{
                    month = "";
                }
            }
        }
        return month;
    }

    /**
     * 获取日期
     */
    private String getDateOfMonth(String date){
        // Parses the same way as getMonthSelected but reads the day field, so 04 becomes 4. The
        // empty string that afterNDay returns for days outside the month contains no slash and
        // yields an empty day, so that header shows only the weekday name.
        String currentDate = "";
        if(date != null && date.contains("/")){
            String[] dates = date.split("/");
            if(dates != null && dates.length > 2){
                currentDate = dates[2];
                if(currentDate != null && currentDate.length()>=2 ){
                    String first = currentDate.substring(0,1);
                    if(first != null && first.equals("0")){
                        currentDate = currentDate.substring(1,currentDate.length());
                    }
                }else{
                    currentDate = "";
                }
            }
        }
        return currentDate;
    }

    /**
     * 根据日期信息获取其在星期中的顺序 星期用数字表示 ： 0、1、2、3、4、5、6 ：0代表星期日， 6代表星期六
     */
    private int getWeekOfDate(String dateInfo){
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
        // 0 for Sunday through 6 for Saturday. This numbering differs from the 1-for-Monday,
        // 7-for-Sunday numbering that addCourse uses for columns. If parsing fails, the calendar
        // keeps the current time and today's weekday is returned.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        int[] weekDays = {0, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(df.parse(dateInfo));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 设置选择周的日期
     */
    private void setUpWeek(int positionWeek, String date){

        // positionWeek is the weekday of date from getWeekOfDate (0 Sunday to 6 Saturday). Each
        // case writes date's own day into its header, then fills the other six at offsets that put
        // Sunday before Monday, covering one Sunday-to-Saturday run. For a Wednesday (case 3),
        // Sunday is 3 days back and Saturday 3 days ahead. Days that fall in another month come
        // back blank from afterNDay.
        switch (positionWeek){
            case 0:
                String sunday = getDateOfMonth(date);
                tv_sunday.setText(sunday+ "\n" + getResources().getString(R.string.sunday));
                String monday = afterNDay(1,date);
                String tuesday = afterNDay(2,date);
                String wednesday = afterNDay(3,date);
                String thursday = afterNDay(4,date);
                String friday = afterNDay(5,date);
                String saturday = afterNDay(6,date);
                tv_monday.setText(getDateOfMonth(monday)+ "\n" + getResources().getString(R.string.monday));
                tv_tuesday.setText(getDateOfMonth(tuesday)+ "\n" + getResources().getString(R.string.tuesday));
                tv_wednesday.setText(getDateOfMonth(wednesday)+ "\n" + getResources().getString(R.string.wednesday));
                tv_thursday.setText(getDateOfMonth(thursday)+ "\n" + getResources().getString(R.string.thursday));
                tv_friday.setText(getDateOfMonth(friday)+ "\n" + getResources().getString(R.string.friday));
                tv_saturday.setText(getDateOfMonth(saturday)+ "\n" + getResources().getString(R.string.saturday));
                break;
            case 1:
                String monday1 = getDateOfMonth(date);
                tv_monday.setText(monday1 + "\n" + getResources().getString(R.string.monday));
                String sunday1 = afterNDay(-1,date);
                String tuesday1 = afterNDay(1,date);
                String wednesday1 = afterNDay(2,date);
                String thursday1 = afterNDay(3,date);
                String friday1 = afterNDay(4,date);
                String saturday1 = afterNDay(5,date);
                tv_sunday.setText(getDateOfMonth(sunday1)+ "\n" + getResources().getString(R.string.sunday));
                tv_tuesday.setText(getDateOfMonth(tuesday1)+ "\n" + getResources().getString(R.string.tuesday));
                tv_wednesday.setText(getDateOfMonth(wednesday1)+ "\n" + getResources().getString(R.string.wednesday));
                tv_thursday.setText(getDateOfMonth(thursday1)+ "\n" + getResources().getString(R.string.thursday));
                tv_friday.setText(getDateOfMonth(friday1)+ "\n" + getResources().getString(R.string.friday));
                tv_saturday.setText(getDateOfMonth(saturday1)+ "\n" + getResources().getString(R.string.saturday));
                break;
            case 2:
                String tuesday2 = getDateOfMonth(date);
                tv_tuesday.setText(tuesday2 + "\n" + getResources().getString(R.string.tuesday));
                String sunday2 = afterNDay(-2,date);
                String monday2 = afterNDay(-1,date);
                String wednesday2 = afterNDay(1,date);
                String thursday2 = afterNDay(2,date);
                String friday2 = afterNDay(3,date);
                String saturday2 = afterNDay(4,date);
                tv_sunday.setText(getDateOfMonth(sunday2)+ "\n" + getResources().getString(R.string.sunday));
                tv_monday.setText(getDateOfMonth(monday2)+ "\n" + getResources().getString(R.string.monday));
                tv_wednesday.setText(getDateOfMonth(wednesday2)+ "\n" + getResources().getString(R.string.wednesday));
                tv_thursday.setText(getDateOfMonth(thursday2)+ "\n" + getResources().getString(R.string.thursday));
                tv_friday.setText(getDateOfMonth(friday2)+ "\n" + getResources().getString(R.string.friday));
                tv_saturday.setText(getDateOfMonth(saturday2)+ "\n" + getResources().getString(R.string.saturday));
                break;
            case 3:
                String wednesday3 = getDateOfMonth(date);
                tv_wednesday.setText(wednesday3 + "\n" + getResources().getString(R.string.wednesday));
                String sunday3 = afterNDay(-3,date);
                String monday3 = afterNDay(-2,date);
                String tuesday3 = afterNDay(-1,date);
                String thursday3 = afterNDay(1,date);
                String friday3 = afterNDay(2,date);
                String saturday3 = afterNDay(3,date);
                tv_sunday.setText(getDateOfMonth(sunday3)+ "\n" + getResources().getString(R.string.sunday));
                tv_monday.setText(getDateOfMonth(monday3)+ "\n" + getResources().getString(R.string.monday));
                tv_tuesday.setText(getDateOfMonth(tuesday3)+ "\n" + getResources().getString(R.string.tuesday));
                tv_thursday.setText(getDateOfMonth(thursday3)+ "\n" + getResources().getString(R.string.thursday));
                tv_friday.setText(getDateOfMonth(friday3)+ "\n" + getResources().getString(R.string.friday));
                tv_saturday.setText(getDateOfMonth(saturday3)+ "\n" + getResources().getString(R.string.saturday));
                break;
            case 4:
                String thursday4 = getDateOfMonth(date);
                tv_thursday.setText(thursday4 + "\n" + getResources().getString(R.string.thursday));
                String sunday4 = afterNDay(-4,date);
                String monday4 = afterNDay(-3,date);
                String tuesday4 = afterNDay(-2,date);
                String wednesday4 = afterNDay(-1,date);
                String friday4 = afterNDay(1,date);
                String saturday4 = afterNDay(2,date);
                tv_sunday.setText(getDateOfMonth(sunday4)+ "\n" + getResources().getString(R.string.sunday));
                tv_monday.setText(getDateOfMonth(monday4)+ "\n" + getResources().getString(R.string.monday));
                tv_tuesday.setText(getDateOfMonth(tuesday4)+ "\n" + getResources().getString(R.string.tuesday));
                tv_wednesday.setText(getDateOfMonth(wednesday4)+ "\n" + getResources().getString(R.string.wednesday));
                tv_friday.setText(getDateOfMonth(friday4)+ "\n" + getResources().getString(R.string.friday));
                tv_saturday.setText(getDateOfMonth(saturday4)+ "\n" + getResources().getString(R.string.saturday));
                break;
            case 5:
                String friday5 = getDateOfMonth(date);
                tv_friday.setText(friday5 + "\n" + getResources().getString(R.string.friday));
                String sunday5 = afterNDay(-5,date);
                String monday5 = afterNDay(-4,date);
                String tuesday5 = afterNDay(-3,date);
                String wednesday5 = afterNDay(-2,date);
                String thursday5 = afterNDay(-1,date);
                String saturday5 = afterNDay(1,date);
                tv_sunday.setText(getDateOfMonth(sunday5)+ "\n" + getResources().getString(R.string.sunday));
                tv_monday.setText(getDateOfMonth(monday5)+ "\n" + getResources().getString(R.string.monday));
                tv_tuesday.setText(getDateOfMonth(tuesday5)+ "\n" + getResources().getString(R.string.tuesday));
                tv_wednesday.setText(getDateOfMonth(wednesday5)+ "\n" + getResources().getString(R.string.wednesday));
                tv_thursday.setText(getDateOfMonth(thursday5)+ "\n" + getResources().getString(R.string.thursday));
                tv_saturday.setText(getDateOfMonth(saturday5)+ "\n" + getResources().getString(R.string.saturday));
                break;
            case 6:
                String saturday6 = getDateOfMonth(date);
                tv_saturday.setText(saturday6 + "\n" + getResources().getString(R.string.saturday));
                String sunday6 = afterNDay(-6,date);
                String monday6 = afterNDay(-5,date);
                String tuesday6 = afterNDay(-4,date);
                String wednesday6 = afterNDay(-3,date);
                String thursday6 = afterNDay(-2,date);
                String friday6 = afterNDay(-1,date);
                tv_sunday.setText(getDateOfMonth(sunday6)+ "\n" + getResources().getString(R.string.sunday));
                tv_monday.setText(getDateOfMonth(monday6)+ "\n" + getResources().getString(R.string.monday));
                tv_tuesday.setText(getDateOfMonth(tuesday6)+ "\n" + getResources().getString(R.string.tuesday));
                tv_wednesday.setText(getDateOfMonth(wednesday6)+ "\n" + getResources().getString(R.string.wednesday));
                tv_thursday.setText(getDateOfMonth(thursday6)+ "\n" + getResources().getString(R.string.thursday));
                tv_friday.setText(getDateOfMonth(friday6)+ "\n" + getResources().getString(R.string.friday));
                break;
        }
    }

    /**
     * 获取当前天数之前之后N天的日期
     */
    private String afterNDay(int n, String dateInfo){
        // Shifts dateInfo by n calendar days, with a negative n moving backwards. A result in a
        // different month from dateInfo is replaced by an empty string, and so is a date that
        // fails to parse. From the 2nd of a month, n = -3 lands in the previous month and gives an
        // empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        String after_today = "";
        try {
            calendar.setTime(format.parse(dateInfo));
            calendar.add(Calendar.DATE, n);
            after_today = format.format(calendar.getTime());
            boolean tag = isSameMonth(dateInfo, after_today);
            if(!tag){
                after_today = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return after_today;
    }

    /**
     * 比较当前日期与前n天或者后n天是否为同一个月的
     */
    private boolean isSameMonth(String currentDate, String afterDate){
        // Compares only the numeric month fields after splitting on slashes; years are not
        // compared. The shifts of at most six days used by afterNDay can never reach the same
        // month number in another year. A null argument or a string without a slash, such as an
        // empty one, gives false. A non-numeric month field makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        boolean isSameOfMonth = true;
        if(currentDate != null && afterDate != null){
            String[] dates = currentDate.split("/");
            String[] beforeAfterDates = afterDate.split("/");
            if(beforeAfterDates != null && dates != null){
                if(beforeAfterDates.length > 1 && dates.length > 1){
                    int afterM = Integer.parseInt(dates[1]);
                    int beforeM = Integer.parseInt(beforeAfterDates[1]);
                    if(beforeM != afterM){
                        isSameOfMonth = false;
                    }
                }else{
                    isSameOfMonth = false;
                }
            }else {
                isSameOfMonth = false;
            }
        }else{
            isSameOfMonth = false;
        }

        return isSameOfMonth;
    }

    /**
     * 设置选择周
     */
    private void setWeekOfMonth(long positionWeek){
        // The date is the start date moved by whole weeks, so it falls on the start date's
        // weekday. getWeekOfDate finds which weekday that is, and setUpWeek fills the other six
        // headers around it.
        String date = getDateBySlectWeek(positionWeek);
        int week = getWeekOfDate(date);
        setUpWeek(week, date);
    }

    /**
     * 设置课程列表
     */
    final void setUpLessonList(long selectedWeek){
        // Only adds cells for the chosen week; the picker listener calls removeViews beforehand.
        List<WeekOfCourseInfo> list = getLessonListByCurrentWeek(selectedWeek);

        // 绘制课程
        addCourse(list);
    }

    /**
     * 获取当前选择周的课程
     */
    private List<WeekOfCourseInfo> getLessonListByCurrentWeek(long selectedWeek){
        // Builds a new list on every call, and a null listLesson gives an empty one.
        List<WeekOfCourseInfo> list = new ArrayList<>();
        if(listLesson != null){
            // 遍历总的列表
            int size = listLesson.size();
            for(int i = 0; i < size; i++){
                LessonInfo lessonInfo = listLesson.get(i);
                // 遍历上课周次
                String weekAll = lessonInfo.getSkzc();
                // The value from getSkzc is split on commas, and a lesson matches when any piece
                // equals selectedWeek. A piece that is not a plain number, for example one with a
                // space, makes Long.parseLong throw NumberFormatException.
                if(weekAll != null){
                    String[] lessonInWeek = weekAll.split(",");
                    if(lessonInWeek != null){
                        for(String week : lessonInWeek){
                            if(Long.parseLong(week) == selectedWeek){
                                // 获取当前周的课程情况
                                String lessonInfoAll = lessonInfo.getSkjc();
                                // The value from getSkjc is split on commas into day_period pairs,
                                // and each pair yields one WeekOfCourseInfo. For example 1_3,3_5
                                // gives Monday at period 3 and Wednesday at period 5, with days
                                // numbered as in addCourse. Pieces without an underscore are
                                // skipped.
                                if(lessonInfoAll != null){
                                    String[] lessonInfoDIfWeek = lessonInfoAll.split(",");
                                    if(lessonInfoDIfWeek != null){
                                        for(String lesson : lessonInfoDIfWeek){
                                            // 课程数量信息
                                            if (lesson != null && lesson.contains("_")) {
                                                String[] lessonNumber = lesson.split("_");
                                                if (lessonNumber != null && lessonNumber.length >= 2) {
                                                    int dayOfWeek = Integer.parseInt(lessonNumber[0]);// 星期
                                                    int beginofDay = Integer.parseInt(lessonNumber[1]); // 课时
                                                    String name = lessonInfo.getKcmc();
                                                    String address = lessonInfo.getSkdd();
                                                    WeekOfCourseInfo courseInfo = new WeekOfCourseInfo(dayOfWeek,name,address,beginofDay);
                                                    list.add(courseInfo);
                                                }
                                            }
                                        }
                                    }

                                }
                                // Stops scanning week numbers after the first match, so a week
                                // listed twice does not add the lesson's cells twice.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return list;
    }


    /**
     * 清除某一周的课程
     */
    final void removeViews(){
        // Empties all seven day columns. The header dates and the title are left alone because the
        // redraw that follows overwrites them.
        rl_course_monday.removeAllViews();
        rl_course_tuesday.removeAllViews();
        rl_course_wednesday.removeAllViews();
        rl_course_thursday.removeAllViews();
        rl_course_friday.removeAllViews();
        rl_course_saturday.removeAllViews();
        rl_course_sunday.removeAllViews();
    }


    @Override
    public void showProgressDialog() {
        // A new dialog is created on every call and only the latest is kept in dialog, so
        // hideProgressDialog reaches only that one.
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing if no dialog was created or the dialog is already dismissed.
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * 设置课程主题
     */
    final void setTitle(long selectedWeek){
        // The week number is formatted into the my_schedule_week string resource and written to
        // the host activity's title view.
        tv_title.setText(getResources().getString(R.string.my_schedule_week, selectedWeek));
    }




}
