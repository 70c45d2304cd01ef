/*
 * Shows the outcome of a metal transfer to another user from the message, new_user, name and
 * transfer_receiver_mobile extras, then swaps in a vault fragment when the button is pressed.
 * Existing and new recipients get different layouts; for a new recipient, the metal name is taken
 * from the message text.
 */
package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDetailFragment;

public class TransferSuccessfullActivity extends HeaderActivity {
    Button gotoVaultButton;
    FrameLayout container;
    TextView successText, receivedMetalText, noteText;
    String message, isNewUser, receiverMobile,name,metalTypeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_successful);
        gotoVaultButton = findViewById(R.id.btn_gotoVault);
        container = findViewById(R.id.container_transfer_success);
        successText = findViewById(R.id.tvTransactionSuccess);
        receivedMetalText = findViewById(R.id.tvUserReceivedMetalType);
        noteText = findViewById(R.id.tvNoteForUser);

        if (getIntent().getExtras() != null) {
            message = getIntent().getExtras().getString("message");
            isNewUser = getIntent().getExtras().getString("new_user");
            name = getIntent().getExtras().getString("name");
            receiverMobile=getIntent().getExtras().getString("transfer_receiver_mobile");
        }

        // Only the exact string "false" counts as an existing user; any other value, such as
        // "true", gets the new-user layout with the receive line and note.
        if(isNewUser.equals("false")){
            successText.setText(message+"  "+receiverMobile);

            if(name.isEmpty()){
                successText.setText(message+"  "+receiverMobile);
            }

            receivedMetalText.setVisibility(View.GONE);
            noteText.setVisibility(View.GONE);
        }else {
            // S-Units is checked first, so a message containing both gives Silver; if neither
            // appears, metalTypeName stays unset.
            if (message.contains("S-Units")) {
                metalTypeName = "Silver";
            } else if (message.contains("G-Units")) {
                metalTypeName = "Gold";
            }
            receivedMetalText.setText(getString(R.string.txt_user_will_receive) + " " + metalTypeName);
            // The newline puts the mobile number on its own line, while the existing-user layout
            // joins it with two spaces.
            successText.setText(message+"  \n" +receiverMobile);
            receivedMetalText.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
        }

        gotoVaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the container's views, then replaces its content with a new
                // VaultDetailFragment; each press creates and commits a new instance.
                VaultDetailFragment vaultDetailFragment = new VaultDetailFragment();
                container.removeAllViews();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container_transfer_success, vaultDetailFragment);
                fragmentTransaction.commit();
            }
        });


    }
}
