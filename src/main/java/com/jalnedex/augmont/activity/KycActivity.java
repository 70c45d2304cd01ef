/*
 * Collects a user's PAN and Aadhaar numbers and their document attachments for KYC, pre-fills them
 * from the server and hands the result to a background upload service. An attach button records
 * which document is active in isPanSelected, shows a bottom sheet, and then starts either the
 * camera (request code 2) or a document picker (request code 11). onActivityResult routes the
 * result into the PAN or Aadhaar slot: a local file path, an attached flag and a visible
 * thumbnail. submitKyc validates the numbers and slots, images are recompressed in place, and a
 * KycUploadData payload is passed to BackgroundNotificationService. The attached flags are also
 * set from server data, while the path fields only ever hold files picked in this session.
 */
package com.jalnedex.augmont.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import api.TradingApiClient;
import api.response.TextHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.KycDetails;
import com.jalnedex.augmont.retrofit.BackgroundNotificationService;
import com.jalnedex.augmont.retrofit.KycUploadData;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.utils.MediaUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The click handlers are registered in onCreate. isPanSelected must be set by an attach-button
 * click before the camera or picker starts, because every result handler reads it to choose
 * between the PAN and Aadhaar slots.
 */
public class KycActivity extends HeaderActivity implements View.OnClickListener {

    EditText panInput, aadhaarInput;
    /**
     * These are true when a document exists either on the server (set in populateDetails) or
     * picked in this session, and false after its close button is tapped. submitKyc accepts either
     * source as proof of an attachment.
     */
    boolean panAttached, aadhaarAttached;
    /**
     * This holds the PAN returned by the server. submitKyc compares the current input with it to
     * decide that nothing new needs uploading.
     */
    String savedPanNumber;
    String savedAadhaarNumber;

    private RelativeLayout walletLayout;
    /**
     * This is the file the camera app writes into. openCamera sets it and attachCapturedPhoto
     * reads it, so a capture result is only usable after openCamera ran in this instance.
     */
    private File tempImageFile;
    private FrameLayout panThumbnailLayout, aadhaarThumbnailLayout;
    private ImageView panThumbnail, aadhaarThumbnail, panCloseButton, aadhaarCloseButton, panAttachButton, aadhaarAttachButton;
    /**
     * This is boxed and stays null until an attach button is tapped. The camera, picker and result
     * handlers unbox it to pick the document slot.
     */
    private Boolean isPanSelected;
    private TextView toolbarTitle, skipButton, submitButton;
    private View customToolbarView;
    private Toolbar profileToolbar;

    /**
     * The same URI is given to the camera as EXTRA_OUTPUT and later used to load the thumbnail and
     * look up the file name of the capture.
     */
    private Uri fileUri;

    /**
     * onRequestPermissionsResult matches this code to recognise the storage permission request
     * made before opening the picker.
     */
    private int permissionRequestCode = 23;
    /**
     * These hold local paths of files chosen in this session; null means there is no new file to
     * upload for that document. The close buttons, size limit and type check reset them to null.
     */
    private String aadhaarFilePath;
    private String panFilePath;
    private String selectedFileName;

    /**
     * The trimmed input must be five capitals, four digits and one capital, so "ABCDE1234F" passes
     * and "ABCD1234F" fails. The AllCaps filter added in onCreate lets lowercase typing still
     * match.
     */
    private boolean isPanValid() {
        String panPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        if (!panInput.getText().toString().equals("")
                && Pattern.compile(panPattern).matcher(panInput.getText().toString().trim()).matches()) return true;
        return false;
    }

    private boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The grant or denial arrives in onRequestPermissionsResult under permissionRequestCode, which
     * opens the picker when permission is granted.
     */
    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                permissionRequestCode
        );
    }

    /**
     * Only a file picked or captured in this session counts here. An attachment already on the
     * server is tracked by panAttached instead.
     */
    private boolean hasPanFile() {
        return panFilePath != null;
    }

    /**
     * Shows a bottom sheet with a camera option and a file option. The caller must set
     * isPanSelected first, since both options depend on it to name and store the result.
     */
    private void showAttachmentDialog(String title) {
        BottomSheetDialog dialog = new BottomSheetDialog(KycActivity.this);
        dialog.setContentView(R.layout.kyc_botton_dialog);
        TextView titleText = dialog.findViewById(R.id.title);
        titleText.setText(title);
        LinearLayout cameraLayout = dialog.findViewById(R.id.take_picture);
        LinearLayout fileLayout = dialog.findViewById(R.id.select_file);


        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        // Without permission the sheet stays open and only the request is made. The picker is then
        // opened from onRequestPermissionsResult once the user grants it.
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasStoragePermission()) {
                    openFilePicker();
                    dialog.dismiss();
                } else {
                    requestStoragePermission();
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the API for the stored KYC record, parses the JSON text into KycDetails, fills both
     * inputs, remembers the saved numbers and shows existing attachments. Without a network
     * connection only a toast is shown.
     */
    private void loadKycDetails() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.kycDetails(getLoggedInObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    Log.d("HeaderActivity", result.getText().toString());
                    Gson gson = new Gson();
                    KycDetails kycDetails = gson.fromJson(result.getText().toString(), KycDetails.class);
                    panInput.setText(kycDetails.getBiUserKycIdno());
                    aadhaarInput.setText(kycDetails.getBiUserKycAadharcardNo());
                    savedPanNumber = kycDetails.getBiUserKycIdno();
                    savedAadhaarNumber = kycDetails.getBiUserKycAadharcardNo();
                    // The Aadhaar attachment comes back as a single string, so an empty value
                    // means none is stored and its close button is hidden.
                    if (kycDetails.getBiUserKycAadharcardAttachments().isEmpty())
                        aadhaarCloseButton.setVisibility(View.GONE);
                    populateDetails(kycDetails);
                    // Status "1" locks the form: both inputs are disabled, both close buttons are
                    // hidden and submit is made unclickable, so the stored documents cannot be
                    // replaced.
                    if (kycDetails.getBiUserKycStatus().equals("1")) {
                        panInput.setEnabled(false);
                        panInput.setFocusable(false);
                        aadhaarInput.setEnabled(false);
                        aadhaarInput.setFocusable(false);
                        aadhaarCloseButton.setVisibility(View.GONE);
                        panCloseButton.setVisibility(View.GONE);
                        submitButton.setClickable(false);
                    }
                }

                @Override
                public void onMessage(String errorMessage) {
                    Log.e("HeaderActivity", errorMessage);
                    hideProgress();
                }
            });

        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Only the length is checked: exactly 12 characters passes, so "123456789012" is accepted and
     * 11 or 13 characters are rejected. Whether the characters are digits is not checked here.
     */
    private boolean isAadhaarValid() {
        String aadhaarText = aadhaarInput.getText().toString();

        if (!aadhaarText.isEmpty()) {
            if (aadhaarText.length() >= 12) {
                if (aadhaarText.length() == 12) return true;
            }
        }
        return false;
    }

    /**
     * Downscales the image at filePath to fit within 612x816 while keeping its shape, applies the
     * EXIF rotation and overwrites the same file as JPEG at quality 80. It returns the unchanged
     * path, so a ".png" name can end up holding JPEG data.
     */
    public String compressImage(String filePath) {

        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        // These bounds come from the first, bounds-only decode and describe the original image
        // before any scaling.
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the sampled decode, outWidth and outHeight hold the decoded size. In the example
        // this gives 612/600 and 816/800, both 1.02, which stretches the decoded bitmap to the
        // exact target.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();

        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);

        canvas.setMatrix(scaleMatrix);

        // The bitmap is drawn centred on the canvas, and the scale matrix around that centre then
        // enlarges it to cover the whole target bitmap.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degree rotations. Any other value
            // keeps the identity matrix, so the copy below leaves the pixels as they are.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();

            if (orientation == 6) {
                matrix.postRotate(90);

                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);

                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);

                Log.d("EXIF", "Exif: " + orientation);
            }

            // The rotation is applied to the already scaled bitmap, so for orientation 6 or 8 the
            // saved file has its width and height swapped, for example 816x612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,

                    true);

        } catch (IOException e) {

            e.printStackTrace();

        }

        FileOutputStream out = null;

        try {

            // Opening the stream on the same path truncates the original file before the
            // compressed JPEG is written into it.
            out = new FileOutputStream(filePath);

//          write the compressed bitmap back to filePath.

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        }

        return filePath;

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Request code 2 is the camera capture and 11 is the document picker. Cancelled or failed
     * results go to the superclass and leave the slots unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The outer check already guarantees RESULT_OK, so this break always runs and
                    // the camera case never falls through into the picker handling.
                    if (resultCode == Activity.RESULT_OK) {
                        attachCapturedPhoto();
                        break;
                    }
                case 11:
                    if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                        handleFileSelection(data);
                    }
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The superclass handler runs first for the shared header views. Each attach button records
     * its slot before the dialog opens, and each close button clears that slot's flag, path and
     * thumbnail so submitKyc treats the document as absent.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_submit:
                submitKyc();
                break;
            case R.id.attachment_pan:
                isPanSelected = true;
                showAttachmentDialog("Attach PAN Card");
                break;
            case R.id.attachment_adhar:
                isPanSelected = false;
                showAttachmentDialog("Attach Adhaar Card");
                break;
            case R.id.close_adhaar_thumb:
                aadhaarAttached = false;
                aadhaarThumbnailLayout.setVisibility(View.GONE);
                aadhaarFilePath = null;
                break;
            case R.id.close_pan_thumb:
                panAttached = false;
                panThumbnailLayout.setVisibility(View.GONE);
                panFilePath = null;
                break;
            // This opens the main screen without finishing this one, so back navigation returns
            // here.
            case R.id.tv_skip:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * Views and listeners are bound before loadKycDetails runs, because its response handler
     * writes into the inputs, thumbnails and buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_kyc_layout);
        panInput = findViewById(R.id.enter_pan_et);
        TextInputLayout panInputLayout = findViewById(R.id.enter_pan_layout);
        aadhaarInput = findViewById(R.id.enter_adhaar_et);
        submitButton = findViewById(R.id.btn_submit);
        CheckBox termsCheckBox = findViewById(R.id.terms_cb);
        skipButton = findViewById(R.id.tv_skip);
        aadhaarThumbnail = findViewById(R.id.adhaar_thumbnail);
        panThumbnail = findViewById(R.id.pan_thumbnail);
        aadhaarAttachButton = findViewById(R.id.attachment_adhar);
        panAttachButton = findViewById(R.id.attachment_pan);
        panThumbnailLayout = findViewById(R.id.pan_thumbnail_layout);
        aadhaarThumbnailLayout = findViewById(R.id.adhaar_thumbnail_layout);
        aadhaarCloseButton = findViewById(R.id.close_adhaar_thumb);
        panCloseButton = findViewById(R.id.close_pan_thumb);
        aadhaarCloseButton.setOnClickListener(this);
        panCloseButton.setOnClickListener(this);
        aadhaarAttachButton.setOnClickListener(this);
        panAttachButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // AllCaps is appended to the filters already on the PAN field instead of replacing them,
        // so any filters from the layout stay in effect.
        InputFilter[] editFilters = panInput.getFilters();
        InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
        System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
        newFilters[editFilters.length] = new InputFilter.AllCaps();
        panInput.setFilters(newFilters);

        setupCustomActionBar();
        loadKycDetails();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == permissionRequestCode) {
            // Permissions granted for read external storage.
            if ((results.length > 0) && (results[0] == PackageManager.PERMISSION_GRANTED)) {
                openFilePicker();
            }
            // Permission denied for reading external storage.
            else {
                Toast.makeText(
                        this,
                        "Oops you just denied the permission",
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    /**
     * Replaces the default action bar with an inflated custom view that carries the title and a
     * wallet block. The wallet block is hidden on this screen but still gets the click listener.
     */
    @Override
    protected void setupCustomActionBar() {
        profileToolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(profileToolbar);
        profileToolbar.setContentInsetsAbsolute(0, 0);
        profileToolbar.setContentInsetsRelative(0, 0);
        customToolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        toolbarTitle = customToolbarView.findViewById(R.id.tv_title);
        final TextView vaultTotal = customToolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = customToolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);
        walletLayout.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(customToolbarView);
        }
        toolbarTitle.setText("KYC Details");
    }

    /**
     * Handles a finished camera capture: it checks free space, takes the path of tempImageFile,
     * enforces the 5000 KB limit and fills the slot chosen by isPanSelected.
     */
    public void attachCapturedPhoto() {
        if (!MediaUtils.hasFreeSpace()) {
            Toast.makeText(KycActivity.this, "Low memory", Toast.LENGTH_SHORT).show();
            return;
        }

        String path = null;

        // If openCamera never set tempImageFile in this instance, the call throws, path stays null
        // and the "Something went wrong" toast is shown.
        try {
            path = tempImageFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path == null) {
            Toast.makeText(KycActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("HeaderActivity", "onActivityResult: PATH::" + path);
        File file = new File(path);
        // The size is whole kilobytes rounded down, so 5,120,999 bytes counts as 5000 KB and
        // passes, while 5,121,024 bytes counts as 5001 KB and is rejected.
        long file_size = file.length() / 1024;
        if (file_size > 5000) {
            if (isPanSelected) {
                panFilePath = null;
            } else {
                aadhaarFilePath = null;
            }
            Toast.makeText(this, getString(R.string.kyc_file_length), Toast.LENGTH_SHORT).show();

        } else {
            // The thumbnail is loaded from fileUri rather than the path, because on newer
            // platforms the URI is the FileProvider handle the camera wrote through.
            if (isPanSelected) {
                panFilePath = path;
                String panCardNumber = panInput.getText().toString();
                panAttached = true;
                panThumbnailLayout.setVisibility(View.VISIBLE);
                MediaUtils.loadImage(fileUri, getContentResolver(), panThumbnail);
                Log.e("HeaderActivity", "cameraSelection: isVisible" + (panThumbnail.getVisibility() == View.VISIBLE));
            } else {
                aadhaarFilePath = path;
                aadhaarAttached = true;
                String aadhaarCardNumber = aadhaarInput.getText().toString();
                aadhaarThumbnailLayout.setVisibility(View.VISIBLE);
                MediaUtils.loadImage(fileUri, getContentResolver(), aadhaarThumbnail);
            }
            selectedFileName = MediaUtils.getFileName(fileUri, getContentResolver());
            Toast.makeText(this, selectedFileName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses ACTION_OPEN_DOCUMENT from Android O and ACTION_GET_CONTENT below it, limited to
     * openable PDF, DOCX, DOC and image content. The result comes back under request code 11.
     */
    public void openFilePicker() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String[] mimeTypes = {"application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "image/*"};

        // From KitKat the MIME types go in EXTRA_MIME_TYPES with a wildcard type. Older versions
        // get a single "|"-joined string with the trailing separator removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }

        try {
            startActivityForResult(intent, 11);
        } catch (ActivityNotFoundException err) {
            // Install a file manager.
            Log.e("HeaderActivity", "openFile: ", err);
            Toast.makeText(this, getString(R.string.kyc_install_manager), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The capture goes into the app's private "kyc" directory under a fixed name for each
     * document, so a new capture replaces the earlier one. The earlier file is deleted before the
     * camera writes the new image.
     */
    void openCamera() {
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File DCIMCache = new File(this.getFilesDir(), "kyc");
        if (!DCIMCache.exists()) DCIMCache.mkdir();
        if (isPanSelected) {
            tempImageFile = new File(DCIMCache, "pan.png");
        } else {
            tempImageFile = new File(DCIMCache, "aadhar.png");
        }
        if (tempImageFile.exists()) {
            tempImageFile.delete();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(KycActivity.this, "com.jalnedex.augmont.provider", tempImageFile);
        } else {
            fileUri = Uri.fromFile(tempImageFile);
        }
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // This asks the camera for at most 1 MiB (1048576 bytes). Camera apps may ignore the
        // request, which is why attachCapturedPhoto still checks the size.
        captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576);
        startActivityForResult(captureIntent, 2);
    }

    /**
     * The PAN must match the pattern and have an attachment, either new or already stored. If any
     * Aadhaar data is present, the number must be 12 characters and attached. An upload starts
     * only when at least one new local file exists; otherwise the unchanged details are reported
     * as already submitted.
     */
    public void submitKyc() {
        String aadhaar = aadhaarInput.getText().toString();

        if (!isPanValid()) {
            Toast.makeText(getApplicationContext(), "Enter correct Pan number", Toast.LENGTH_SHORT).show();
        } else if (!hasPanFile() && !panAttached) {
            Toast.makeText(this, getString(R.string.kyc_upload_file), Toast.LENGTH_SHORT).show();
        } else if (!aadhaar.isEmpty() || aadhaarFilePath != null || aadhaarAttached) {
            if (!isAadhaarValid()) {
                Toast.makeText(this, "Enter correct Aadhaar number", Toast.LENGTH_SHORT).show();
            } else if (aadhaarFilePath != null || aadhaarAttached) {
                // Example: a stored Aadhaar attachment plus a newly picked PAN file uploads only
                // the PAN, because uploadKycFiles skips the null Aadhaar path.
                if (aadhaarFilePath != null || hasPanFile()) {
                    uploadKycFiles(this, "https://api.gold-vault.example/apiv3/details?param=kyc&&type=edit", panFilePath, aadhaarFilePath);
                } else {
                    showToast(this, "Kyc Details are already submited");
                }

            } else {
                Toast.makeText(this, getString(R.string.kyc_aadhar_upload_file), Toast.LENGTH_SHORT).show();
            }

        } else if (hasPanFile()) {
            uploadKycFiles(this, "https://api.gold-vault.example/apiv3/details?param=kyc&&type=edit", panFilePath, aadhaarFilePath);
        } else if (panInput.getText().toString().trim().equals(savedPanNumber)) {
            showToast(this, "Kyc Details are already submited");
        } else {
            Toast.makeText(this, getString(R.string.kyc_upload_file), Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadAadhaarFile(String url, String aadhaatFile) {
        uploadDocument(url, "aadhar", aadhaatFile);
    }

    /**
     * Loads the URL with Glide at an override size of 600x200 and hides the progress shown by
     * showAttachmentPreview. Both listener methods return false, so Glide still applies the result
     * or error to the view.
     */
    public void loadThumbnail(String url, final ImageView thumbnailView, final String selectedType) {
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this).load(url).override(600, 200);
        thumbnailRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideProgress();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideProgress();
                return false;
            }
        });

        thumbnailRequest.into(thumbnailView);
    }

    public void handleFileSelection(Intent data) {
        onFileSelected(data);
    }

    /**
     * Only reached when both paths are non-null. Paths containing ".jpg" or ".png" are
     * recompressed in place, then both files go into a single payload with attachment mode 0 and
     * card type "Aadhar Card", using credentials read from AppPreferences.
     */
    private void uploadPanAndAadhaar(String uploadUrl, String panPath, String adhaarPath) {
        Log.d("panPath", panPath + ":");
        Log.d("adhaarPath", adhaarPath + ":");
        String uploadId = UUID.randomUUID().toString();
        if (panPath != null) {
            if (panPath.contains(".jpg") || panPath.contains(".png")) {
                panPath = compressImage(panPath);
            }

        }
        if (adhaarPath != null) {

            if (adhaarPath.contains(".jpg") || adhaarPath.contains(".png")) {
                adhaarPath = compressImage(adhaarPath);
            }
        }
        try {

            KycUploadData data = KycUploadData.builder()
                    .setAadharAttachment(new File(adhaarPath))
                    .setKycAttachment(new File(panPath))
                    .setUsername(new AppPreferences(this).getHeaderUsername())
                    .setToken(new AppPreferences(this).getAccessToken())
                    .setPassword(new AppPreferences(this).getHeaderPassword())
                    .setAccountId(new AppPreferences(this).getAccountId())
                    .setUserId(new AppPreferences(this).getUserId())
                    .setCardType("Aadhar Card")
                    .setAadharNumber(aadhaarInput.getText().toString())
                    .setIdNumber(panInput.getText().toString())
                    .setAttachmentMode(0).build();
            // Any exception from building the payload or starting the service is only printed, so
            // uploadKycFiles still reports success afterwards.
            startUploadService(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadPanFile(String url, String panFile) {
        uploadDocument(url, "pan", panFile);
    }


    /**
     * Chooses a preview for a stored attachment by its URL suffix. PDF and Word files get a static
     * icon, and anything else is fetched with Glide into the thumbnail for the given document
     * type, matched ignoring case.
     */
    public void showAttachmentPreview(String url, String docType) {
        if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx")) {
            hideProgress();
            if (docType.equalsIgnoreCase("pan")) {
                panThumbnailLayout.setVisibility(View.VISIBLE);
                panCloseButton.setVisibility(View.VISIBLE);
            }
            if (docType.equalsIgnoreCase("Aadhar")) {
                aadhaarThumbnailLayout.setVisibility(View.VISIBLE);
                aadhaarCloseButton.setVisibility(View.VISIBLE);
            }

            if (url.endsWith(".pdf")) {
                panThumbnail.setImageResource(R.drawable.pdfico);
                aadhaarThumbnail.setImageResource(R.drawable.pdfico);
            } else {
                panThumbnail.setImageResource(R.drawable.wordico);
                aadhaarThumbnail.setImageResource(R.drawable.wordico);
            }
        } else {
            // This progress message is hidden by loadThumbnail's listener when the image loads or
            // fails.
            showMessage(getString(R.string.msg_loading));

            ImageView imageView = null;
            if (docType.equalsIgnoreCase("Pan")) {
                panThumbnailLayout.setVisibility(View.VISIBLE);
                panCloseButton.setVisibility(View.VISIBLE);
                imageView = panThumbnail;
            }

            if (docType.equalsIgnoreCase("Aadhar")) {
                aadhaarThumbnailLayout.setVisibility(View.VISIBLE);
                aadhaarCloseButton.setVisibility(View.VISIBLE);
                imageView = aadhaarThumbnail;
            }

            // The load is skipped while the activity is finishing, because Glide refuses to start
            // loads for a destroyed activity.
            if (!isFinishing()) {

                loadThumbnail(url, imageView, docType);
            }
        }


    }

    /**
     * Takes the first entry of the stored PAN attachment list, keeps the text before the first
     * comma and turns "\/" into "/", so "docs\/pan.jpg,x" becomes "docs/pan.jpg". The Aadhaar
     * string is unescaped the same way, but only inside this branch.
     */
    public void populateDetails(KycDetails kycDetailsResponse) {
        if (kycDetailsResponse.getBiUserKycAttachments() != null
                && kycDetailsResponse.getBiUserKycAttachments().size() > 0) {
            String biUserKycAttachments = kycDetailsResponse.getBiUserKycAttachments().get(0).toString().split(",")[0];
            biUserKycAttachments = biUserKycAttachments.replace("\\/", "/");
            String biUserKycAdhaarAttachments = kycDetailsResponse.getBiUserKycAadharcardAttachments();
            if (!TextUtils.isEmpty(biUserKycAttachments)) {
                panAttached = true;
                showAttachmentPreview(biUserKycAttachments, "Pan");
            }

            if (!TextUtils.isEmpty(biUserKycAdhaarAttachments)) {
                aadhaarAttached = true;
                biUserKycAdhaarAttachments = biUserKycAdhaarAttachments.replace("\\/", "/");
                showAttachmentPreview(biUserKycAdhaarAttachments, "Aadhar");
            }
        } else {
            hideProgress();
        }
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count is at most twice the requested area. For 1000x100 into 100x100 the ratio start
     * is 1, and the loop rises to 3 because 100,000/9 is about 11,111, which is within 20,000.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;

        final int width = options.outWidth;

        int inSampleSize = 1;

        if ((height > reqHeight) || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);

            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

        final float totalPixels = width * height;

        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Uploads a single document. A fileType of "pan" fills the PAN attachment with mode 1, and any
     * other value fills the Aadhaar attachment with mode 2. The other attachment is an empty-path
     * File.
     */
    private void uploadDocument(String uploadUrl, String fileType, String filePath) {
        String uploadId = UUID.randomUUID().toString();
        File panFile = new File("");
        File adhaarFile = new File("");

        if (filePath != null) {
            // The ".jpg"/".png" test matches anywhere in the path, and a matching file is
            // overwritten by compressImage before it is attached.
            if (filePath.contains(".jpg") || filePath.contains(".png")) {
                filePath = compressImage(filePath);
            }

        }
        int kyc = 0;
        String kycType = "";
        if (fileType.equalsIgnoreCase("pan")) {
            panFile = new File(filePath);
            kyc = 1;
            kycType = "Pan Card";
        } else {
            adhaarFile = new File(filePath);
            kyc = 2;
            kycType = "Aadhar Card";
        }

        try {
            AppPreferences appPreferences = new AppPreferences(this);
            KycUploadData data = KycUploadData.builder()
                    .setAadharAttachment(adhaarFile)
                    .setKycAttachment(panFile)
                    .setUsername(new AppPreferences(this).getHeaderUsername())
                    .setToken(new AppPreferences(this).getAccessToken())
                    .setPassword(new AppPreferences(this).getHeaderPassword())
                    .setAccountId(new AppPreferences(this).getAccountId())
                    .setUserId(new AppPreferences(this).getUserId())
                    .setCardType(kycType)
                    .setAadharNumber(aadhaarInput.getText().toString())
                    .setIdNumber(panInput.getText().toString())
                    .setAttachmentMode(kyc).build();
            startUploadService(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The payload travels as the "payload" intent extra, so KycUploadData must be a type
     * Intent.putExtra accepts. The upload itself runs in the service, outside this activity.
     */
    private void startUploadService(KycUploadData data) {
        Intent intent = new Intent(this, BackgroundNotificationService.class);
        intent.putExtra("payload", data);
        startService(intent);
    }

    /**
     * Chooses the combined or single-document path from which paths are non-null. startService
     * returns at once, so the success toast and back navigation happen before the upload has
     * finished.
     */
    public void uploadKycFiles(final Context context, String uploadUrl, String panPath, String adhaarPath) {

        try {
            if (panPath != null && adhaarPath != null) {
                uploadPanAndAadhaar(uploadUrl, panPath, adhaarPath);
            } else if (panPath != null) {
                uploadPanFile(uploadUrl, panPath);
            } else if (adhaarPath != null) {
                uploadAadhaarFile(uploadUrl, adhaarPath);
            }

            showToast(KycActivity.this, getString(R.string.kyc_sucessfull_upload));
            onBackPressed();

        } catch (Exception exc) {
            Log.e("AndroidUploadService", exc.getMessage(), exc);
            Toast.makeText(context, exc.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets the thumbnail from the MIME extension of the URI. GIF is rejected with a message; jpg,
     * png and jpeg show the image and set the attached flag; doc, docx and pdf show an icon. Any
     * other or empty extension returns false, and onFileSelected then clears the slot.
     */
    private Boolean validateAndShowFile(Uri uri, ImageView thumbnail, FrameLayout thumbnailLayout, String type) {
        if (uri != null) {
            String fileExtension = MediaUtils.getMimeExtension(this,uri);
            Log.e("HeaderActivity", "validateAndShowThumb: FileExtension " + fileExtension);
            if (!TextUtils.isEmpty(fileExtension)) {
                if (fileExtension.equalsIgnoreCase("gif")) {
                    Toast.makeText(this, getString(R.string.kyc_correct_file_format), Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (fileExtension.endsWith("jpg") || fileExtension.endsWith("png") || fileExtension.endsWith("jpeg")) {
                    if (type.equals("pan")) {
                        panInput.getText().toString();
                        panAttached = true;
                    } else {
                        aadhaarInput.getText().toString();
                        aadhaarAttached = true;
                    }
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    MediaUtils.loadImage(uri,getContentResolver(),thumbnail);
                    return true;
                } else if (fileExtension.endsWith("doc") || fileExtension.endsWith("docx")) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    thumbnail.setImageResource(R.drawable.wordico);
                    return true;
                } else if (fileExtension.endsWith("pdf")) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    thumbnail.setImageResource(R.drawable.pdfico);
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Copies the picked content into the cache as "pan.<ext>" or "aadhar_card.<ext>", so a new
     * pick for the same document and type replaces the earlier copy. The copy is then checked
     * against the 5000 KB limit and the allowed types.
     */
    private void onFileSelected(Intent data) {
        Uri uri = data.getData();
        if (uri != null && !MediaUtils.hasFreeSpace()) {
            // Handle the no space error. Do nothing.
            Toast.makeText(this, "Low memory", Toast.LENGTH_SHORT).show();
            return;

        }
        // Copy the selected file into the cache under a fixed name.
        String path = null;

        try {

            String extension = MediaUtils.getMimeExtension(this,uri);
            if (isPanSelected) {
                selectedFileName = "pan." + extension;

                // The path is stored before the size and type checks, which later reset it to null
                // on failure.
                path = MediaUtils.copyToCache(this, uri,getContentResolver(),selectedFileName);
                panFilePath = path;
                Log.e("HeaderActivity", "newFileSelection: PA    TH: " + panFilePath);
                Log.e("HeaderActivity", "newFileSelection: File_Name: " + selectedFileName);
            } else {
                selectedFileName = "aadhar_card." + extension;
                path = MediaUtils.copyToCache(this, uri, getContentResolver(), selectedFileName);
                aadhaarFilePath = path;
                Log.e("HeaderActivity", "newFileSelection: PATH: " + panFilePath);
                Log.e("HeaderActivity", "newFileSelection: File_Name: " + selectedFileName);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (path == null) {
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("HeaderActivity", "onActivityResult: PATH::" + path);

        File file = new File(path);
        long file_size = file.length() / 1024;
        // The name is cleared first and set again from the URI only when the file passes the size
        // limit.
        selectedFileName = null;

        // The same whole-kilobyte limit as for camera captures applies: anything above 5000 KB
        // clears the slot's path.
        if (file_size > 5000) {
            if (isPanSelected) {
                panFilePath = null;
            } else {
                aadhaarFilePath = null;
            }
            Toast.makeText(this, getString(R.string.kyc_file_length), Toast.LENGTH_SHORT).show();
        } else {

            selectedFileName = MediaUtils.getFileName(uri, getContentResolver());
            if (isPanSelected) {
                if (!validateAndShowFile(uri, panThumbnail, panThumbnailLayout, "pan")) {
                    panAttached = false;
                    panFilePath = null;
                }
            } else {
                if (!validateAndShowFile(uri, aadhaarThumbnail, aadhaarThumbnailLayout, "aadhar")) {
                    aadhaarAttached = false;
                    aadhaarFilePath = null;
                }
            }
        }
    }
}
