/*
 * Shows a contact's name, phone number and e-mail taken from the intent extras "name", "number"
 * and "emailid". Tapping the call image opens the dialer on the digits of the displayed number.
 */
package com.lordeto.classified;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrafen.lordeto.R;

public class Detail_Activity extends ActionBarActivity{
	
	TextView name,number,email;
	ActionBar actionBar;
	ImageView call_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classifieds_contact_details);
		
		actionBar=getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	
		int actionBarTitle = getResources().getIdentifier("action_bar_title","id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		

		name=(TextView)findViewById(R.id.tv_name);
		number=(TextView)findViewById(R.id.tv_phonenumber);
		email=(TextView)findViewById(R.id.tv_email);
		call_image=(ImageView)findViewById(R.id.imageView1);
		
		
		// All three extras must be present, since getString would return null and the toString
		// call would then throw.
		Intent i = getIntent();
		String na = i.getExtras().getString("name").toString();
		String num = i.getExtras().getString("number").toString();
		String mail = i.getExtras().getString("emailid").toString();

		name.setText(na);
		number.setText(num);
		email.setText(mail);
		
		call_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the number back from the TextView rather than the extra, so the dialer
				// always gets what is shown on screen.
				String n = number.getText().toString().trim();
		    	String result = stripNonDigits(n);
		    	System.out.println("result " + result);
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				final String uri = "tel:" + result;
				Log.i("number", "" +  uri);
				Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
				startActivity(callIntent);
				
			}
		});
		

	}
	
	@Override
	public boolean onSupportNavigateUp() {
	    finish();
	    return true;
	}

	// keeps only the ASCII digits '0'..'9'
	public String stripNonDigits(CharSequence num) {

        // The input length is the largest possible result, so the builder never grows. For
        // example, "+91 (98) 765-4321" becomes "91987654321".
        StringBuilder builder = new StringBuilder(num.length());

        for(int i = 0; i < num.length(); i++) {
          char c = num.charAt(i);
          if(c > 47 && c < 58)
            builder.append(c);
        }

        return builder.toString();

    } 
}
