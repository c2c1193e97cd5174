package com.misalix.function.my.changephone;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.base.BaseActivity;

/**
 * 身份证明 (from NewPhoneVerifyAct when the old number can no longer be used and a request may be
 * made): explains that a photo of the identity card is needed and takes it with TakeIdPhotoAct,
 * then shows it.
 */
public class ProofIdentityAct extends BaseActivity {

    private static final int REQUEST_PHOTO = 1001;

    private ImageView ivIdPhoto;
    private TextView tvTakePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof_identity);
        setTitle(R.string.proof_identity_title);
        ivIdPhoto = findViewById(R.id.iv_id_photo);
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        tvTakePhoto.setOnClickListener(v -> goToActivityForResult(TakeIdPhotoAct.class, REQUEST_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getStringExtra("photoPath") != null) {
            ivIdPhoto.setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra("photoPath")));
            ivIdPhoto.setVisibility(View.VISIBLE);
            tvTakePhoto.setText(R.string.proof_identity_take_again);
        }
    }
}
