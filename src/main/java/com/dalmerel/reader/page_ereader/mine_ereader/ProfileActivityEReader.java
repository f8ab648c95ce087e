/*
 * Runs the profile editing screen: it shows the account's avatar, ID, nickname, gender, birthday
 * and email, lets the user change them, and sends the result to the presenter. onReady attaches
 * the hint watchers, creates the head and gender dialogs and the birthday picker, asks the
 * presenter for the profile, and routes image-picker results to onImageSelected; the dialog and
 * picker fields stay null until then, so onClick relies on onReady having run. The presenter
 * answers through setProfile, setModifyImage and setUpdate. A new avatar goes from the picker
 * through onImageSelected and compressAndUpload to the presenter, and comes back through
 * setModifyImage. The gender, headPath and emailRegistered fields hold values between these
 * callbacks until saveProfile reads them.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.SoftInputAdjuster;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogGenderView;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogHeadView;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogTopUpView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import api.ApiClient;

import androidx.core.content.ContextCompat;

import top.zibin.luban.OnCompressListener;

import app.ui.DateFormatUtils;

import app.ereader.mine.ProfileView;
import app.ereader.mine.ProfilePresenter;
import app.ereader.mine.ProfileContract;

import kotlin.Unit;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.TimePickerView;

import top.zibin.luban.Luban;

/**
 * Suppresses the lint warning about switching on resource IDs, which onClick does.
 */
@SuppressLint("NonConstantResourceId")
public class ProfileActivityEReader extends BaseMvpActivity<ProfileContract> implements ProfileView {

    @BindView(R.id.scScrollView)
    ScrollView scScrollView;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.tvId)
    AppCompatTextView tvId;
    @BindView(R.id.tvHintNickName)
    AppCompatTextView tvHintNickName;
    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;
    @BindView(R.id.tvGender)
    AppCompatTextView tvGender;
    @BindView(R.id.tvBirthday)
    AppCompatTextView tvBirthday;
    @BindView(R.id.tvEmailAddress)
    AppCompatTextView tvEmailAddress;
    @BindView(R.id.tvHintEmail)
    AppCompatTextView tvHintEmail;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;

    /**
     * Gender code: 1 is Male and 2 is Female, as set by the gender dialog and setProfile; it stays
     * 0 until one of them sets it.
     */
    public int gender;
    /**
     * Avatar reference sent with updateProfile; it is replaced by the account avatar in setProfile
     * and by the uploaded path in setModifyImage.
     */
    public String headPath = "";
    /**
     * When true, saveProfile skips the email format check.
     */
    public boolean emailRegistered;

      /**
       * Registered and given its selection callback in onReady; the head dialog opens the camera
       * or album through it.
       */
      public final ApiClient imagePicker = new ApiClient();

    /**
     * Display form of the picked birthday, written by onBirthdaySelected.
     */
    public String birthdayText;
    /**
     * Picked birthday as yyyy-MM-dd, written by onBirthdaySelected.
     */
    public String birthDate;
    /**
     * Built once by showBirthdayPicker during onReady and reshown on each birthday tap.
     */
    public TimePickerView birthdayPicker;
    public DialogGenderView genderDialog;
    public DialogHeadView headDialog;


	/**
	 * Hides any loading dialog and supplies no error view.
	 */
	@Override
    public EmptyErrorView getErrorView() {
		DialogTopUpView.getInstance().hideLoadingDialog();
        return null;
    }

         /**
          * A fresh callback is attached to the shared dialog on each tap before it is shown, so
          * the newest anonymous handler is the one that runs.
          */
         @OnClick({R.id.tvGender, R.id.tvBirthday, R.id.clHead, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clHead:
                headDialog.setCallBack(new DialogHeadView.HeadInterface() {
                    @Override
                    public void clickPhotograph() {
                        imagePicker.openCamera(ProfileActivityEReader.this);
                    }

                    @Override
                    public void clickPhotoAlbum() {
                        imagePicker.openAlbum();
                    }

                    @Override
                    public void clickCancel() {

                    }
                }).show();

                break;
            case R.id.tvGender:
                genderDialog.setCallBack(new DialogGenderView.GenderInterface() {
                    @Override
                    public void clickMale() {
                        // These codes must match the ones setProfile reads, since saveProfile
                        // sends the field as it is.
                        gender = 1;
                        tvGender.setText("Male");
                    }

                    @Override
                    public void clickFemale() {
                        gender = 2;
                        tvGender.setText("Female");
                    }

                    @Override
                    public void clickCancel() {

                    }
                }).show();
                break;
            case R.id.tvBirthday:
                birthdayPicker.show();
                break;
            case R.id.tvSave:
                saveProfile();

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftInputAdjuster.assistActivity(this);
    }

    /**
     * Only dialogs that are currently showing get dismissed and cleared; hidden ones keep their
     * references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headDialog != null && headDialog.isShowing()) {
            headDialog.dismiss();
            headDialog = null;
        }
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
            genderDialog = null;
        }
    }

    @Override
    public void setModifyImage(String headPath, File imageFile, int type) {
        LogHelper.logInfo("setModifyImage headPath ::" + headPath);
        DialogTopUpView.getInstance().hideLoadingDialog();
        this.headPath = headPath;
        if (type == 1) {
            ImageLoader.displayAvatar(this, ivHead, imageFile.getAbsolutePath());
        } else {
            ImageLoader.displayAvatar(this, ivHead, headPath);
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setProfile(AccountBean accountBean) {
        // A null bean leaves every field and view unchanged.
        if (accountBean != null) {
            headPath = accountBean.getAvatar();
            ImageLoader.displayAvatar(this, ivHead, accountBean.getAvatar());
            tvId.setText(String.valueOf(accountBean.getUserId()));
            etNickName.setText(TextUtils.isEmpty(accountBean.getNickname()) ? "" : accountBean.getNickname());

            // A code other than 1 or 2 leaves tvGender's text as it was, but the gender field
            // still takes that code.
            if (accountBean.getGender() == 1) {
                tvGender.setText("Male");
            } else if (accountBean.getGender() == 2) {
                tvGender.setText("Female");
            }

            gender = accountBean.getGender();
            // The account's birthday is shown as received, and saveProfile sends tvBirthday's
            // text. An unchanged birthday goes back in its received form, while a picked one goes
            // back in the day, month-name, year form.
            tvBirthday.setText(TextUtils.isEmpty(accountBean.getBirthday()) ? "" : accountBean.getBirthday());
            etEmail.setText(TextUtils.isEmpty(accountBean.getEmail()) ? "" : accountBean.getEmail());
            emailRegistered = accountBean.isEmailRegister();
        }
    }

    @Override
    public void setUpdate() {
        this.finish();
    }

    @Override
    public ProfileContract initPresenter() {
        return new ProfilePresenter(this);
    }

    // Builds the birthday picker and shows it as a bottom-anchored dialog
    public final void showBirthdayPicker() {
        // Calendar months are 0-based, so set(1900, 0, 1) is 1 January 1900, the earliest
        // selectable date. endDate is today and defDate, 1 January 1995, is where the wheels
        // start.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        Calendar defDate = Calendar.getInstance();
        defDate.set(1995, 0, 1);
        // The type array shows only the year, month and day wheels, and the empty labels drop the
        // unit text beside them. The lambda hands the chosen date to onBirthdaySelected.
        birthdayPicker = new TimePickerBuilder(this, (date, v) -> onBirthdaySelected(date, v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("Cancel")
                .setSubmitText("Done")
                .setContentTextSize(18)
                .setTitleSize(18)
                .setDividerColor(ContextCompat.getColor(this, R.color.ereader_dialog_birthday_divider))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.ereader_dialog_birthday_select_text_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.ereader_dialog_birthday_select_cancel_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.ereader_dialog_birthday_select_submit_color))
                .setBgColor(ContextCompat.getColor(this, R.color.ereader_white))
                .setLineSpacingMultiplier(2.3f)
                .setRangeDate(startDate, endDate)
                .setDate(defDate)
                .isDialog(true)
                .setLabel("", "", "", "", "", "")
                .build();
        // The picker's dialog may be null. When it exists, the content is stretched to full width
        // at the bottom with no side margins, and the window slides in from the bottom and dims
        // what lies behind it to 0.3.
        Dialog pickerDialog = birthdayPicker.getDialog();
        if (pickerDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = pickerDialog.getWindow();
            if (dialogWindow != null) {
                            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Example: picking 7 March 2001 sets birthDate to "2001-03-07". MONTH gives 2, so month is 3,
     * and birthdayText becomes "7, " + getMonthName(3) + ", 2001".
     */
    public final void onBirthdaySelected(Date date, View v) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        birthDate = formater.format(date);
        LogHelper.logInfo("onTimeSelect::" + birthDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        birthdayText = day + ", " + DateFormatUtils.getMonthName(month) + ", " + year;
        tvBirthday.setText(birthdayText);
        LogHelper.logInfo("onTimeSelect year::" + year + ", month::" + month + ", day::" + day);
        LogHelper.logInfo("onTimeSelect birthday::" + birthdayText);
    }

    /**
     * Returns Unit as null to fit the Kotlin callback type. A loading dialog is shown first; if
     * the URI maps to no file it is hidden again and nothing is uploaded.
     */
    public final Unit onImageSelected(Uri uri, Integer type) {
        DialogTopUpView.getInstance().showLoadingDialog("Uploading");
        if (UriUtils.uri2File(uri) != null) {
            compressAndUpload(UriUtils.uri2File(uri).getAbsolutePath(), type);
        } else {
            DialogTopUpView.getInstance().hideLoadingDialog();
        }
        return null;
    }

    public final void saveProfile() {
        // requireNonNull throws if an edit field has no Editable. Each value is trimmed, so a
        // nickname of spaces counts as empty.
        String userName = Objects.requireNonNull(etNickName.getText()).toString().trim();
        String email = Objects.requireNonNull(etEmail.getText()).toString().trim();
        String birthday = tvBirthday.getText().toString().trim();

        // The nickname is checked first. The email format is checked only when the account has no
        // registered email.
        if (TextUtils.isEmpty(userName)) {
            UiUtils.showToast(getString(R.string.ereader_write_your_email_name));
        } else if (!emailRegistered && !StringHelper.isEmail(email)) {
            UiUtils.showToast(getString(R.string.ereader_app_email_is_incorrect));
        } else {
            // Sends the stored avatar reference and gender code together with the birthday text
            // exactly as displayed.
            mPresenter.updateProfile(this, headPath, userName, gender, birthday, email);
        }
    }

    @Override
    public void initViews() {
        // Sets the profile layout as this screen's content.
        setContentView(R.layout.ereader_activity_profile);

    }

    // Compresses the picked image (GIFs are skipped) before uploading it
    public final void compressAndUpload(String path, int type) {
        // The filter keeps empty paths, as well as GIFs, away from compression. ignoreBy(100) is
        // Luban's size threshold in KB; files below it are not compressed.
        Luban.with(this).load(path).ignoreBy(100).filter(path1 -> !TextUtils.isEmpty(path1) && !path1.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // inJustDecodeBounds makes decodeFile read only the image size into
                        // options, without allocating a bitmap.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                        // The presenter uploads the file and later reports back through
                        // setModifyImage with the same type.
                        mPresenter.uploadAvatar(file, type);
                    }
                }).launch();

    }

    @Override
    public void onReady() {
        super.onReady();
        // The watchers are attached before getProfile, so the text that setProfile sets also
        // updates the hint visibility.
        etNickName.addTextChangedListener(nickNameWatcher);
        etEmail.addTextChangedListener(emailWatcher);
        headDialog = new DialogHeadView(this);
        genderDialog = new DialogGenderView(ProfileActivityEReader.this);
        showBirthdayPicker();
        mPresenter.getProfile();
        // The picker is registered before its selection callback is set.
        imagePicker.register(this);
        imagePicker.setOnImageSelected((uri, type) -> onImageSelected(uri, type));
    }

    /**
     * Shows the nickname hint only while the field is empty.
     */
    public final TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintNickName.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shows the email hint only while the field is empty.
     */
    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintEmail.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
