/*
 * Collects the fields of a classified ad, lets the user attach up to four pictures from the camera
 * or from Gallery_Activity, and posts everything as form parameters. onCreate wires the spinners,
 * the picture menu and the post button; onActivityResult turns each result into plain file paths
 * in selectedItems and rebuilds the thumbnail strip, where a long press leads to deletion through
 * showalert. Posting runs getalldata, which decodes and Base64-encodes the pictures, then getparam
 * builds the request and mRequestComplete ends the screen. The static lists Captureimage and
 * REMOVED_POSITION are shared by every instance and are cleared after a post is started.
 */
package com.lordeto.classified;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.constants.AppConstants;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Post_ad_Activity extends ActionBarActivity
{
	Spinner category, sub_category,expire;
	String s_category,s_sub_category,s_expiry;
	ArrayAdapter<String> sub_category_spinner;
	EditText adds_title, ads_desc,price,name,number,postal_code,email_id;
	Button post;
	String s_title, s_desc, s_price,s_gent_code, s_name, s_number,s_postalcode,s_email;
	ActionBar action;
	/**
	 * Thumbnail views for the strip, rebuilt on each picture result; each view's id equals its
	 * position in selectedItems.
	 */
	private ImageView[] image;
	LinearLayout linearlayout;
	TextView ad_img;
	HorizontalScrollView hlview;
	private static final int CAMERA_REQUEST = 1888; 
	Bitmap b1,b2,b3,b4;
	/**
	 * Paths of pictures taken with the camera. Being static, entries outlive this activity until a
	 * gallery result or a started post clears them.
	 */
	public static final ArrayList<String> Captureimage = new ArrayList<String>();
	/**
	 * Indexes into Captureimage of camera pictures the user deleted; filled by showalert and
	 * cleared after posting.
	 */
	public static final ArrayList<Integer> REMOVED_POSITION = new ArrayList<Integer>();
	
	Uri mCameraCapturedImageUri;
	EditText gent_code;
	BitmapDrawable drawable;
	int i;
	String expirespinnertext;
	public static int GALLERY_CODE = 0xE9;
	int RESULT_LOAD_IMG = 1;
	Bitmap bitmap;
	Date cal = Calendar.getInstance().getTime();
	/**
	 * dates holds the creation day as dd/MM/yyyy and is sent as "date"; s_image0 to s_image3 hold
	 * the Base64 pictures in upload order.
	 */
	String dates,s_image0,s_image1,s_image2,s_image3;
	Dialog dialog;
	int posi;
	String maincategory,subcat;
	ArrayList<String> selectedItems = new ArrayList<String>();
	boolean remove = false;	
	static ArrayList<String> base64List = new ArrayList<String>(4);
	ArrayList<String> img_string;
	
	@SuppressLint("SimpleDateFormat") @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_post);
		
		adds_title = (EditText)findViewById(R.id.ad_title_edit);
		ads_desc = (EditText)findViewById(R.id.ad_descrip_edit);
		price = (EditText)findViewById(R.id.ad_price_edit);
		name = (EditText)findViewById(R.id.ad_name_edit);
		number = (EditText)findViewById(R.id.ad_phone_edit);
		email_id = (EditText)findViewById(R.id.ad_emailid_edit);
		postal_code = (EditText)findViewById(R.id.ad_postal_edit);
		category =  (Spinner)findViewById(R.id.spinner_category);
		sub_category = (Spinner)findViewById(R.id.spinner_subcategory);	
		expire = (Spinner)findViewById(R.id.spinner_expiry);
		post = (Button)findViewById(R.id.post);
		ad_img = (TextView)findViewById(R.id.ad_image);
		linearlayout = (LinearLayout) findViewById(R.id.scroll_linear);
		hlview = (HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
		// The strip stays hidden until an image is picked.
		hlview.setVisibility(View.GONE);
		
	       action = getSupportActionBar();
		   action.setHomeButtonEnabled(true);
		   action.setDisplayHomeAsUpEnabled(true);
		   action.setHomeAsUpIndicator(R.drawable.ic_action_back);//back_button
		   action.setIcon(android.R.color.transparent);
		   
		   // The platform's action bar title view is looked up by name in the "android" package,
		   // because its id is not part of this app's R class.
		   int actionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
		   TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
		   aBarTitleView.setTypeface(font);
		   
		    // Formatted once here, so a post sent later still carries the day the screen was
		    // opened.
		    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date date = new Date();
			System.out.println(dateFormat.format(date));
			
			dates = dateFormat.format(date).toString();
			
		   ArrayAdapter<String> catggory_spinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.category));
		   category.setAdapter(catggory_spinner);
		   
		   // Until a category is picked, the sub-category spinner shows the Mobiles_and_Tablets
		   // list.
		   sub_category_spinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Mobiles_and_Tablets));
		   sub_category.setAdapter(sub_category_spinner);
		   
		   ArrayAdapter<String> expire_spinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.expiry));
		   expire.setAdapter(expire_spinner);
		   
		   // Reads the label by position from the same array the adapter shows, so positions line
		   // up. The "Select Category" placeholder disables the sub-category spinner; any other
		   // label swaps in the matching sub-category array, and a label with no branch keeps the
		   // previous list.
		   category.setOnItemSelectedListener(new OnItemSelectedListener() 
		   {
				public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3)
				{
					s_category = getResources().getStringArray(R.array.category)[postion].toString();
					if(s_category.equalsIgnoreCase("Select Category"))
					{
						sub_category.setEnabled(false);
					}
					else
					{
						if(s_category.equalsIgnoreCase("Mobiles and Tablets"))
						{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Mobiles_and_Tablets));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
				    	else if(s_category.equalsIgnoreCase("Electronic and Computer"))
				    	{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Electronic_and_Computer));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
				    	else if(s_category.equalsIgnoreCase("Vehicles"))
				    	{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Vehicles));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
				    	else if(s_category.equalsIgnoreCase("Home and Furniture"))
				    	{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Home_and_Furniture));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
				    	else if(s_category.equalsIgnoreCase("Animals"))
				    	{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Animals));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
				    	else if(s_category.equalsIgnoreCase("Fashion and Beauty"))
				    	{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Fashion_and_Beauty));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
				    	else if(s_category.equalsIgnoreCase("Kids and Baby Product"))
				    	{
				    		sub_category_spinner = new ArrayAdapter<String>(Post_ad_Activity.this, android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.Kids_and_Baby_Product));
				    		sub_category_spinner.notifyDataSetChanged();
				    		sub_category.setAdapter(sub_category_spinner);
		
				    	}
					sub_category.setEnabled(true);
					}
					
		
				}public void onNothingSelected(AdapterView<?> arg0) {}
			});
		   // Maps the position back through the array of the current s_category. If no branch
		   // matches, s_sub_category keeps its earlier value.
		   sub_category.setOnItemSelectedListener(new OnItemSelectedListener() 
		   {
				public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3)
				{
					if(s_category.equalsIgnoreCase("Mobiles and Tablets"))
					{
				         s_sub_category = getResources().getStringArray(R.array.Mobiles_and_Tablets)[postion].toString();
				    }
				    else if(s_category.equalsIgnoreCase("Electronic and Computer"))
				    {
				    	s_sub_category = getResources().getStringArray(R.array.Electronic_and_Computer)[postion].toString();
				    }
				    else if(s_category.equalsIgnoreCase("Vehicles"))
				    {
				    	s_sub_category = getResources().getStringArray(R.array.Vehicles)[postion].toString();
				    }
				    else if(s_category.equalsIgnoreCase("Home and Furniture"))
				    {
				        s_sub_category = getResources().getStringArray(R.array.Home_and_Furniture)[postion].toString();
				    }
				    else if(s_category.equalsIgnoreCase("Animals"))
				    {
				    	s_sub_category = getResources().getStringArray(R.array.Animals)[postion].toString();
				    }
				    else if(s_category.equalsIgnoreCase("Fashion and Beauty"))
				    {
				    	s_sub_category = getResources().getStringArray(R.array.Fashion_and_Beauty)[postion].toString();
				    }
				    else if(s_category.equalsIgnoreCase("Kids and Baby Product"))
				    {
				    	s_sub_category = getResources().getStringArray(R.array.Kids_and_Baby_Product)[postion].toString();
				    }
				}public void onNothingSelected(AdapterView<?> arg0) {}
			});
		   expire.setOnItemSelectedListener(new OnItemSelectedListener() 
		   {
				public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3)
				{
					s_expiry = getResources().getStringArray(R.array.expiry)[postion].toString();
				}public void onNothingSelected(AdapterView<?> arg0) {}
			});
		   
		   // The number of thumbnails in the strip sets the limit, so a fifth picture can only be
		   // added after one has been long-pressed and deleted.
		   ad_img.setOnClickListener(new OnClickListener() 
		   {
				@Override
				public void onClick(View arg0) 
				{
					Log.e("selectedItems", "------------"+selectedItems.size());
					if(linearlayout.getChildCount()<4)
					{
						 showmenu();
					}
					else
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Image Limit 4,Want to add image Longpress to delete..");
					}
					
				}
			});
		   post.setOnClickListener(new OnClickListener() 
		   {
			   private String conn;
			 @Override
			 public void onClick(View arg0) 
			 {
				// Must run before the checks below, because it fills the text fields and s_image0
				// that they read.
				getalldata();
				expirespinnertext = expire.getSelectedItem().toString();
				maincategory=category.getSelectedItem().toString();
				subcat = sub_category.getSelectedItem().toString();
				// All seven text fields must be non-empty after trimming; otherwise the toast at
				// the end is shown and none of the checks below run.
				if (s_title.trim().length()>0 && s_desc.trim().length()>0 && s_price.trim().length() > 0 
						&& s_name.trim().length() > 0 &&  s_number.trim().length() > 0  && s_email.trim().length()>0 && s_postalcode.trim().length()>0) 
				{
					// The checks run in order, and only the first one that fails shows its toast.
					// The spinner placeholders are detected by their labels.
					if(maincategory.equalsIgnoreCase("Select Category"))
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Please select Category");
					}
					else if(subcat.equalsIgnoreCase("Select Sub Category"))
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Please select Sub Category");
					}
					else if(expirespinnertext.equalsIgnoreCase("Select Expiry"))
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Please select Expiry");
					}
					else if(selectedItems.size()==0 || s_image0 == null)
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Please Upload Images ");
					}
					else if(!LordeToUtils.validateNameField(s_name.trim()))
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Name should contain characters");
					}
					else if(s_number.trim().length()!=10)
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Enter Valid Mobile Number");
					}
					else if(s_email.trim().length() <= 0)
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Email Field mandatory");
					}
					else if(!LordeToUtils.validateEmailId(s_email))
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Enter Valid Email");
					}
					else if(s_postalcode.trim().length()!=6)
					{
						LordeToUtils.ShowToast(Post_ad_Activity.this, "Enter Valid Postal Code");
					}
					else
					{
						// NetworkUtil reports connectivity as a string, and only "true" counts as
						// connected.
						conn = NetworkUtil.getConnectivityStatusString(Post_ad_Activity.this);
						if(conn.equals("true"))
						{
							// getparam runs before the request starts; the server's reply goes to
							// mRequestComplete.
							AsyncRequest post = new AsyncRequest(Post_ad_Activity.this,"POST", getparam(),mRequestComplete);
							post.execute(AppConstants.ADPOST);
							// The shared lists are cleared as soon as the request is started,
							// without waiting for the response.
							Captureimage.clear();
							REMOVED_POSITION.clear();
						}
						else
						{
							LordeToUtils.showAlert("Internet Not Connected",Post_ad_Activity.this);
						}
					}
				}
				else
				{
					LordeToUtils.ShowToast(Post_ad_Activity.this, "Enter all details");
				}
				
			}
		});
	}
		
	@Override
	protected void onResume()
	{
		hideKeyboard();
		super.onResume();
	}
		
		/**
		 * Shows the raw server response as a toast and closes the screen, whatever the response
		 * says.
		 */
		AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() 
		{
	
			@Override
			public void asyncResponse(String response) 
			{
				Log.e("Response", "RESPONSE"+response);
				LordeToUtils.ShowToast(Post_ad_Activity.this,response);
				finish();
				
			}};
			/**
			 * Builds the form body. "image" is always added; image1 to image3 are added only when
			 * set. Because getalldata fills the fields from the front, two pictures become "image"
			 * and "image1".
			 */
			private List<NameValuePair> getparam()
			{
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				
				params.add(new BasicNameValuePair("category",s_category));
				params.add(new BasicNameValuePair("sub_category",s_sub_category));
				params.add(new BasicNameValuePair("ad_title",s_title));
				params.add(new BasicNameValuePair("description",s_desc));
				params.add(new BasicNameValuePair("price",s_price));		
				params.add(new BasicNameValuePair("expiry",s_expiry));
				params.add(new BasicNameValuePair("image",s_image0));
				// Only logs when the first two encodings are identical; both are still sent.
				if(s_image0.equals(s_image1))
				{
					Log.i("sent image", "ERROR");
				}
				if(s_image1!=null)
				{
					params.add(new BasicNameValuePair("image1",s_image1));
				}
				if(s_image2!=null)
				{
					params.add(new BasicNameValuePair("image2",s_image2));
				}	
				if(s_image3!=null)
				{
					params.add(new BasicNameValuePair("image3",s_image3));
				}
				params.add(new BasicNameValuePair("name",s_name));
				params.add(new BasicNameValuePair("phone_no",s_number));		
				params.add(new BasicNameValuePair("email_id",s_email));
				params.add(new BasicNameValuePair("postal_code",s_postalcode));
				params.add(new BasicNameValuePair("date",dates));

				return params;
			}
			public byte[] getBytesFromBitmap(Bitmap bitmap) 
			{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// JPEG at quality 100, so the bytes sent are usually larger than a lower quality
				// would give.
				bitmap.compress(CompressFormat.JPEG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				return byteArray;
			}
			@SuppressLint("InlinedApi") public String convert(Bitmap bitmap)
	        {
				// NO_WRAP keeps the whole encoding on one line with no line breaks inside the
				// parameter value.
				String base64String = Base64.encodeToString(getBytesFromBitmap(bitmap),Base64.NO_WRAP);
				Log.e("Base64String", base64String);
				return base64String;
			}
			/**
			 * Turns a NO_WRAP Base64 string back into a Bitmap; BitmapFactory returns null when
			 * the bytes are not a readable image.
			 */
			@SuppressLint("InlinedApi") public static Bitmap compareImage(String base64Str)
			{
			    byte[] input = Base64.decode(base64Str, Base64.NO_WRAP);
			    Log.d(TAG, "input byte array length: " + input.length);
			 
			    ByteArrayInputStream bais = new ByteArrayInputStream(input);
			    Log.d(TAG, "byte array input stream size: " + bais.available());
			 
			    Bitmap bitmap = BitmapFactory.decodeStream(bais);
			    
			    return bitmap;
			}
			static String TAG = "Some Name";
			/**
			 * Reads the trimmed text fields, then turns each stored path into a downsampled Bitmap
			 * with decodeFile and, through convert, into a JPEG Base64 string.
			 */
			public void getalldata()
			{
				s_title = adds_title.getText().toString().trim();
				s_desc = ads_desc.getText().toString().trim();
				s_price = price.getText().toString().trim();
				s_name = name.getText().toString().trim();
				s_number = number.getText().toString().trim();
				s_email = email_id.getText().toString().trim();
				s_postalcode = postal_code.getText().toString().trim();
				
				// The same path can be selected twice, once from the camera and once from the
				// gallery; only the first occurrence is kept, in its original order.
				selectedItems = removeDuplicates(selectedItems);
				Log.e("in get all data ", "----"+selectedItems);
				img_string = new ArrayList<String>();
				ArrayList<Bitmap> byt = new ArrayList<Bitmap>();
				
				for(int i=0;i<selectedItems.size();i++)
				{
					Log.e("selectedItems", "-----AFTER GET ALL DATAS----"+selectedItems.get(i));
					Bitmap bmp = decodeFile(selectedItems.get(i));
					// A file that can't be read or decoded is not sent.
					if (bmp != null)
					{
						byt.add(bmp);
					}
				}
				Log.e("img_string", "-----AFTER GET ALL DATAS----"+img_string);
				image = new ImageView[byt.size()];
	
				// images from an earlier attempt must not be sent again
				s_image0 = null;
				s_image1 = null;
				s_image2 = null;
				s_image3 = null;
				// Only counts 1 to 4 are handled. With five or more decoded pictures no branch
				// runs and every field stays null.
				if(byt.size()==1)
				{
					s_image0 = convert(byt.get(0));
				}
				if(byt.size()==2)
				{
					s_image0 = convert(byt.get(0));
					s_image1 = convert(byt.get(1));
				}
				if(byt.size()==3)
				{
					s_image0 = convert(byt.get(0));
					s_image1 = convert(byt.get(1));
					s_image2 = convert(byt.get(2));
				}
				if(byt.size()==4)
				{
					s_image0 = convert(byt.get(0));
					s_image1 = convert(byt.get(1));
					s_image2 = convert(byt.get(2));
					s_image3 = convert(byt.get(3));
					Log.e("selectedItems", "-----AFTER GET ALL DATAS----"+byt);
				}
				Log.e("DAta", ""+dates);
			}
		/**
		 * Registers the file in MediaStore with a fixed title and the JPEG MIME type. When
		 * external storage is not mounted it returns a plain file Uri instead, and a failed insert
		 * leaves the result null.
		 */
		public Uri addImageToGallery(final String filepath) 
		{
			Uri uri = null;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
			{
				ContentValues values = new ContentValues();
				try 
				{
					values.put(MediaStore.Images.Media.TITLE, "lordeTo");
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					values.put(MediaStore.Images.ImageColumns.DATA, filepath);
					uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}catch(Exception e){e.printStackTrace();}
			}
			else
			{
				uri = Uri.fromFile(new File(filepath));
			}
			return uri;
		}
		
		/**
		 * The camera branch saves the returned bitmap to a file and appends its path. The gallery
		 * branch replaces the whole selection with the list from Gallery_Activity. Any exception
		 * is logged and the strip is left as it was.
		 */
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		try
		{
			if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK)
			{
				
				if(data !=null)
				{
					// Without an output Uri in the capture intent, the camera returns only a small
					// preview bitmap in the "data" extra; getImageUri writes that preview to
					// storage.
					String strImagePath =  getImageUri((Bitmap) data.getExtras().get("data")).toString();
			        
			        if(strImagePath.contains("file://"))
			        {
			          strImagePath = strImagePath.substring(7,strImagePath.length());
			          
			        }
			        System.out.println("image uri" + strImagePath);
			        
			        addImageToGallery(strImagePath);
			        
			         Captureimage.add(strImagePath);
			         selectedItems.add(strImagePath);
			         Log.e("Capture image", "---"+selectedItems);
			         hlview.setVisibility(View.VISIBLE);
			         
			         // The whole strip is rebuilt from selectedItems, so child index, view id and
			         // list index stay equal.
			         linearlayout.removeAllViews();
			         image = new ImageView[selectedItems.size()];
			         
			         for(i=0;i<selectedItems.size();i++)
			         {
			        	 image[i]= new ImageView(this);
			        	 image[i].setMaxHeight(150);
			     		 image[i].setMaxWidth(150);
			     		 image[i].setPadding(5, 5, 5, 5);
			     		 image[i].setId(i);
			         
			     		loadimg(selectedItems.get(i).toString(), image[i]);
			     		linearlayout.addView(image[i]);
			     		
			     		image[i].setOnLongClickListener(new OnLongClickListener() 	
						{
							
							@Override
							public boolean onLongClick(View v) 
							{
								showalert(v);
								return true;
							}
						});
			     	}
			     Log.e("Check", "values");
				}
				
			else
			{
				LordeToUtils.showAlert("Camera Data Null", this); 
			}
		}
	else if(requestCode == GALLERY_CODE)
	{
		// The gallery branch does not check resultCode. If data is null, the next line throws, the
		// catch below logs it, and the current selection is left in place.
		if(data != null)
		{
			selectedItems.clear();
			Captureimage.clear();
		}
		selectedItems = data.getStringArrayListExtra("Selecteditem");
		Log.e("IN Gallery", "----"+selectedItems);
		
		for (int i = 0; i < selectedItems.size(); i++)
       	{
               if(selectedItems.get(i).contains("file://"))
               {
                  String  strImagePath = selectedItems.get(i).substring(7,selectedItems.get(i).length());
                  selectedItems.set(i, strImagePath);
               }
       	}
		hlview.setVisibility(View.VISIBLE);
		linearlayout.removeAllViews();

		image = new ImageView[selectedItems.size()];

        for(i=0;i<selectedItems.size();i++)
        {
       	 image[i]= new ImageView(this);
       	 linearlayout.addView(image[i]);
   		 image[i].setMaxHeight(150);
   		 image[i].setMaxWidth(150);
   		 image[i].setPadding(5, 5, 5, 5);
   		 image[i].setId(i);
        
        	loadimg(selectedItems.get(i).toString(), image[i]);

		
		
		image[i].setOnLongClickListener(new OnLongClickListener() 
        {
			
			@Override
			public boolean onLongClick(View v) 
			{
				showalert(v);
				return true;
			}
		});
	}
		
		Toast.makeText(this, "image successfully Loaded", Toast.LENGTH_LONG).show();
	}
	else
	{
		// Also reached when the camera is cancelled: CAMERA_REQUEST with a result other than
		// RESULT_OK skips both branches above.
		Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
	}
	
}catch(Exception a){Log.e("EXCEPTION", "---"+a);}
// Runs after the try block, whether or not an exception was caught.
super.onActivityResult(requestCode, resultCode, data);
}
	
		@Override
		public boolean onSupportNavigateUp()
		{
			finish();
			return true;
		}
		
		public void loadimg(String str,ImageView view)
		{
			Picasso.with(this).load("file://"+str).resize(100, 100).into(view);	
		}
		
		/**
		 * Writes PNG-encoded bytes to the root of external storage, named from the current time
		 * (yyyyMMdd_HHmmss) with a .jpg extension. Returns the file Uri, or null when writing
		 * fails.
		 */
		@SuppressLint("SimpleDateFormat") private Uri getImageUri(Bitmap bmp)
		{
			Uri m_imgUri = null;
			try
			{
				SimpleDateFormat m_sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String m_curentDateandTime = m_sdf.format(new Date());
				String m_imagePath =  Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator + m_curentDateandTime + ".jpg";
				File m_file = new File(m_imagePath);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				
				bmp.compress(CompressFormat.PNG, 100, bytes);
				
				try 
				{
					m_file.createNewFile();
			        FileOutputStream fo = new FileOutputStream(m_file);
			        fo.write(bytes.toByteArray());
			        fo.close();
			    } 
				catch (IOException e)
				{
			        e.printStackTrace();
			        return null;
			    }
				m_imgUri = Uri.fromFile(m_file); 
			}
			catch(Exception e){}
			return m_imgUri;
		}
		
		/**
		 * Inserts the bitmap through MediaStore.insertImage and parses the returned string into a
		 * Uri.
		 */
		public Uri getImageUri(Context inContext, Bitmap inImage)
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			inImage.compress(CompressFormat.PNG, 100, bytes);
			String path = Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
			return Uri.parse(path);
		}
		
		/**
		 * Decodes the file at full size when it exists; otherwise, or on any exception, it returns
		 * null.
		 */
		public Bitmap getbitmapimage(String filament)
		{
			try
			{
				File imgFile = new  File(filament);
				if(imgFile.exists())
				{
				     Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
				     return myBitmap;
				}
			}catch(Exception a){}
			return null;
		}
		
		/**
		 * Shows a Camera/Gallery chooser. Camera starts the capture intent with CAMERA_REQUEST;
		 * Gallery opens Gallery_Activity with the current selection under "Selected" and waits for
		 * GALLERY_CODE.
		 */
		@SuppressLint("InlinedApi")public void showmenu()
		{
		LinearLayout mLayout = new LinearLayout(this);
		TextView mGalleryText = new TextView(this);
		TextView mCameraText = new TextView(this);
		android.app.ActionBar.LayoutParams mRaram = new android.app.ActionBar.LayoutParams(
		                                       android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);
		mLayout.addView(mCameraText);       
		mLayout.addView(mGalleryText);
		
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
		android.R.layout.select_dialog_item);
		arrayAdapter.add("Camera");
		arrayAdapter.add("Gallery");
		final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setIcon(R.drawable.app_icon)
		.setTitle("Choose any one")
		.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() 
		{
			  public void onClick(DialogInterface dialog, int item)
			  {
				  if(arrayAdapter.getItem(item).equals("Camera"))
				  {
					  Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					  startActivityForResult(cameraIntent, CAMERA_REQUEST);
				  }
				  else
				  {
					  final Intent mIntent = new Intent(Post_ad_Activity.this,Gallery_Activity.class);
				      mIntent.putStringArrayListExtra("Selected",selectedItems);
				      startActivityForResult(mIntent ,GALLERY_CODE);
				  }
				
			  }
		     }).setNegativeButton("Cancel", null);
		     final AlertDialog mDialog = mBuilder.create();
		     mDialog.show();
	          } 
		
		/**
		 * Decodes in two passes: the first reads only the size, the second decodes with a
		 * power-of-two sample size. scale = 2^round(log2(max side / 1024)); for example, 4000x3000
		 * gives log2(3.906) ≈ 1.97, which rounds to 2, so scale is 4 and the result is 1000x750.
		 * Returns null if the file cannot be opened or read.
		 */
		public static Bitmap decodeFile(String pathImage)
		{
		
		Bitmap b = null;  
		File f = new File(pathImage);  
		BitmapFactory.Options o = new BitmapFactory.Options();  
		o.inJustDecodeBounds = true;   
		o.inSampleSize = 1;  
		try  
		{  
		FileInputStream fis = new FileInputStream(f);  
		BitmapFactory.decodeStream(fis, null, o);   
		fis.close();  
		
		int IMAGE_MAX_SIZE  =1024;  
		int scale = 1;  
		
		// Pictures of at most 1024 pixels on both sides are decoded at scale 1.
		if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE)
		{     
		scale = (int)Math.pow(2, (int)Math.round(Math.log(IMAGE_MAX_SIZE /  
		   (double)Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));   
		
		}  
		
		BitmapFactory.Options o2 = new BitmapFactory.Options(); 
		o2.inSampleSize = scale;   
		FileInputStream fis1 = new FileInputStream(f);  
		b = BitmapFactory.decodeStream(fis1, null, o2);   
		fis1.close();  
		}   
		catch (Exception e)
		{   
		e.printStackTrace();  
		}   
		return b;  
		}
		   
		/**
		 * On "Yes", removes the pressed thumbnail and its path at the same index. If the path came
		 * from the camera, its index in Captureimage is also recorded in REMOVED_POSITION. Tapping
		 * outside the dialog cancels it.
		 */
		public void showalert(final View img)
		{
		    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		    builder1.setMessage("Do you want to Delete this image?");
		    builder1.setCancelable(true);
	
		    builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
		    {
		        public void onClick(DialogInterface dialog, int id) 
		        {
		        	Log.e("Before removing", "----"+selectedItems);
		        	// The index must be read before removeView, because removing the child shifts
		        	// the indexes of the views after it.
		        	final String url = selectedItems.get(linearlayout.indexOfChild(img));
		        	selectedItems.remove(linearlayout.indexOfChild(img));
		        
		        	if(Captureimage.contains(url.toString()))
					{
					 REMOVED_POSITION.add(Captureimage.indexOf(url));
					}
		        	Log.e("After removing", "----"+selectedItems);
		             linearlayout.removeView(img);
		             linearlayout.invalidate();
		             remove = true;
		        }
		    });
		    builder1.setNegativeButton("No", null);
		
		    AlertDialog alert11 = builder1.create();
		    alert11.show();
		}
		/**
		 * Returns true as soon as a string repeats an earlier one; an empty list gives false.
		 */
		public boolean isListDuplicate(ArrayList<String> strList)
		{
		    HashSet<String> strSet = new HashSet<String>();
	
		    for (String str : strList)
		    {
		        if (strSet.contains(str))
		            return true;
		        strSet.add(str);
		    }
		    return false;
		}
		
		/**
		 * Returns a new list, and the argument is not changed.
		 */
		public static ArrayList<String> removeDuplicates(ArrayList<String> arrayList) {

	          ArrayList<String> result = new ArrayList<String>();
	          HashSet<String> set = new HashSet<String>();

	          // keep only the first occurrence of each element, in order
	          for (String element : arrayList) {
	              if (!set.contains(element)) {

	                   result.add(element);
	                   set.add(element);
	              }
	          }
	          return result;
		}
		
		   private void hideKeyboard()
		   {
		       // Stops the soft keyboard from opening on its own when this window gains focus.
		       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		   }
		
		/**
		 * A blocking HTTP fetch; Android throws NetworkOnMainThreadException if it runs on the UI
		 * thread. Returns null on an IOException.
		 */
		public static Bitmap getBitmapFromURL(String src) 
		{
		    try
		    {
		        URL url = new URL(src);
		        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		        connection.setDoInput(true);
		        connection.connect();
		        InputStream input = connection.getInputStream();
		        Bitmap myBitmap = BitmapFactory.decodeStream(input);
		        return myBitmap;
		    }
		    catch (IOException e)
		    {
		        e.printStackTrace();
		        return null;
		    }
		}
		
		/**
		 * Reads only the size first, then picks a sample size starting at 4 that grows by 1 for
		 * each halving while both halved sides stay at or above 1024. For 4096x4096 this gives
		 * 2048 then 1024 and scale 6, which BitmapFactory rounds down to the power of two 4. EXIF
		 * rotations of 90, 180 and 270 are then applied; a null path or any exception returns
		 * null.
		 */
		public static Bitmap decodeFiles(String path) throws IOException
		{
		    if (path == null)
		    {
		        return null;
		    }
		    else
		    {

		        try {
		            Options o = new Options();
		            o.inJustDecodeBounds = true;
		            BitmapFactory.decodeFile(path, o);

		            int width_tmp = o.outWidth;
		            int height_tmp = o.outHeight;
		            int scale =4;
		            while (true)
		            {
		                // Stops once either halved side would fall below 1024.
		                if (width_tmp / 2 < 1024 || height_tmp / 2 < 1024)
		                    break;
		                width_tmp /= 2;
		                height_tmp /= 2;
		                scale++;
		            }

		            Options o2 = new Options();
		            o2.inSampleSize = scale;
		            Bitmap bm = BitmapFactory.decodeFile(path, o2);
		            ExifInterface exif = new ExifInterface(path);
		            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
		            
		            Log.e("orientation", ""+orientation);
		            Matrix m = new Matrix();
		            if ((orientation == ExifInterface.ORIENTATION_ROTATE_180))
		            {
		            	m.postRotate(180);
		            	Log.e("in orientation", ""+orientation);
		                // createBitmap with a matrix returns a rotated copy; for 90 and 270
		                // degrees the width and height swap.
		                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		                
		            }
		            else if ((orientation == ExifInterface.ORIENTATION_ROTATE_90))
		            {
		                m.postRotate(90);
		                Log.e("in orientation", ""+orientation);
		                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		                
		            }
		            else if ((orientation == ExifInterface.ORIENTATION_ROTATE_270))
		            {
		                m.postRotate(270);
		                Log.e("in orientation", ""+orientation);
		                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		                
		            }
		            return bm;
		        }
		        catch (Exception e)
		        	{e.printStackTrace();}
		        return null;
		    }
		}
}
