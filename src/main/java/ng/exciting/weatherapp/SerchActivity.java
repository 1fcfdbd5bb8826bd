package ng.exciting.weatherapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Search screen. Enter runs a search over the bundled code file, the saved-search list appears
 * while the text box has focus, and picking a row stores its code and returns to the splash
 * screen.
 */
public class SerchActivity extends Activity{

	/**
	 * Saved-search rows. Row i pairs with Dataset_R.dongcodelist index i, so both lists must be
	 * filled and cleared together.
	 */
	ArrayList<Lode_Serch_Item> LodeList=new ArrayList<Lode_Serch_Item>();  
	/**
	 * Current search results, paired by index with Dataset_R.dongcodelist in the same way as
	 * LodeList.
	 */
	ArrayList<Serch_List_Item> List=new ArrayList<Serch_List_Item>();  
	
	Serch_List_Adapter list_Adapter;
	Lode_Serch_Adapter L_list_Adapter;
	
	ListView serch_list_View;
	EditText serch_edittext;
	ListView lode_serch_list_view;
	 
	 private String path;

	public static final String forder="Serch";
	public static final String savetext="Serching";
	public static final String seveserchcode="Serch_Code";
	public static final String KEY_MY_PREFERENCE = "my_serchcode";
	  Mydialog frag=Mydialog.newinstance();
	  proGress t;
	ListViewItemClickListener itemLis = new ListViewItemClickListener();
	ListViewItemClickListener02 itemLis02 = new ListViewItemClickListener02();
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serch_layout);
		// SpleshActivity builds the same folder path; the two must match or the saved code is
		// never read back.
		path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"/"+forder;
		setView();
		
		// This must run after setView, since it sets an adapter on lode_serch_list_view.
		SerchLode();
		
		
	}

	//고정하드코딩으로 레이아웃에서 각 컨트롤들을 가지고 오고
	//리스너를 설정한다
	public void setView(){
		serch_edittext=(EditText)findViewById(R.id.serch_edittext);
		serch_edittext.setOnKeyListener(Lis);
		serch_list_View=(ListView)findViewById(R.id.serch_list_view);
		
		//serch_list_View의 리스너 설정
		serch_list_View.setOnItemClickListener(itemLis);
		
		lode_serch_list_view=(ListView)findViewById(R.id.Lode_serching);
		//lode_serch_list_view의 리스너 설정
		lode_serch_list_view.setOnItemClickListener(itemLis02);
		
		
		//edit text가 포커스를 받냐 안받냐에 따라 lode_serch_list_view를 보여줄지 안보여줄지 결정
		  serch_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
	
					if(hasFocus==true){
						lode_serch_list_view.setVisibility(View.VISIBLE);
					}else{
						lode_serch_list_view.setVisibility(View.INVISIBLE);
					}
					
				}
		    
		    });
	}
	
	

	@Override
	public void onBackPressed() {
	
		
		Intent i=new Intent(getApplicationContext(),SpleshActivity.class);
		
		// Storing the code before leaving lets the splash screen restore it on the next start.
		// Before any zone was chosen there is no code to store.
		if(Dataset_R.dongcode!=null)
		SerchSave_02(Dataset_R.dongcode);
		// As in nextActivit, the next search screen starts from an empty code list.
		Dataset_R.dongcodelist.clear();
		startActivity(i);
		SerchActivity.this.finish();
		 
	}

	
	//로컬에 저장되서 있는 리스트를 가로오는 함수이다
	public void SerchLode(){
		
	    ArrayList<String> reset=new ArrayList<String>();
	    ArrayList<String> data=new ArrayList<String>();
	    try {
	        // Each line is expected as a 10-character code, one separator character, then the
	        // name. For a 15-character line, substring(0,10) gives the code and substring(11)
	        // gives the 4-character name.
	        File selecttext=new File(path + File.separator + savetext+".txt");
	       
	        FileInputStream fis=new FileInputStream(selecttext);
	        BufferedReader bufferReader=new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			
	         while (true) {
	           String body = bufferReader.readLine();
	           if (body == null)
	             break;
	             reset.add(body);
	     	       
	     	 }
	         bufferReader.close();
	         
	    } catch (IOException e) {
	      
	    }
	    
	    // If the file is missing or unreadable, reset stays empty and the saved list gets no
	    // adapter.
	    if(!reset.isEmpty()){
	    for(int i=0;i<reset.size();i++){
	    	if(i==0||!reset.get(i).equals(reset.get(i-1))){
	    		data.add(reset.get(i));
	    	}
	    }
		    	    
	    for(int i=0;i<data.size();i++){
	    	// Codes are added in the same order as LodeList rows so that click positions line up.
	    	Dataset_R.dongcodelist.add(data.get(i).substring(0, 10));
	    	LodeList.add(new Lode_Serch_Item(data.get(i).substring(11,data.get(i).length())));
	    	}

	    L_list_Adapter=new Lode_Serch_Adapter(SerchActivity.this, R.layout.serch_list_item,LodeList);
	    lode_serch_list_view.setAdapter(L_list_Adapter);
	    }
	}
	 
	
	//검색한 코드와 이름을 파일에 이어서 저장한다.
	//이 함수도 list_view에 itemclick 을 할때 호출된다 .
	 public void SerchSave(String serchname){
			File f=new File(path);
			
			if(!f.exists()){ // 폴더 없을경우
			f.mkdirs(); //폴더생성
			Toast.makeText(this,"Success",Toast.LENGTH_SHORT).show();
			}
			
			File text=new File(path + File.separator + savetext+".txt");
			
			 try {
			        // The true flag appends instead of overwriting.
			        BufferedWriter buw=new BufferedWriter(new FileWriter(text,true));
			        buw.write(serchname);
			        buw.write("\n"); 
			        
			        buw.close();
			        Toast.makeText(this,"저장되었습니다.",Toast.LENGTH_SHORT).show();
			    } catch (IOException e) {
			    }
			 
	 }
	 
	 
	 //앱을 다시 실행했을경우 바로 저장된 동네정보가 나오가 위한 함수 여기서는 코드값만 저장된다
	 public void SerchSave_02(String serchname){
			File f=new File(path);
			
			if(!f.exists()){ // 폴더 없을경우
			f.mkdirs(); //폴더생성
			Toast.makeText(this,"Success",Toast.LENGTH_SHORT).show();
			}
			
			File text=new File(path + File.separator + seveserchcode+".txt");
			
			 try {
			        // Without the append flag the file is overwritten, so it only ever holds the
			        // last code.
			        BufferedWriter buw=new BufferedWriter(new FileWriter(text));
			        // serchname must have at least 10 characters. A shorter one throws
			        // StringIndexOutOfBoundsException, which the IOException catch does not
			        // handle.
			        buw.write(serchname.substring(0,10));
			        
			        buw.close();
			        Toast.makeText(this,"저장되었습니다.",Toast.LENGTH_SHORT).show();
			    } catch (IOException e) {
			    }
			 
	 }
	 
	 
	 //끝나면 온 액티비티
	 public void nextActivit(){
		Intent i= new Intent(getApplicationContext(),SpleshActivity.class);
		// Clears the shared code list so the next screen or search starts from an empty list.
		Dataset_R.dongcodelist.clear();
		if(LodeList!=null){
		   LodeList.clear();
		}else if(List!=null){
		   List.clear();	
		}

		startActivity(i);
		SerchActivity.this.finish();
		 
	 }
	 

	//검색어 리셋 하는 함수
	private void refresh() {
    	// list_Adapter must already exist. This is only reached when List is non-empty, which
    	// means a search has set the adapter.
    	List.clear();
    	list_Adapter.notifyDataSetInvalidated();	
	}

	
	 
	 
      //실질적인 검색 함수, 동네코드 리소스 파일을 읽어서 일치하는 단어를 추출한다.
      public void serChing(String serchname){
     try {
         InputStream in = getResources().openRawResource(R.raw.serch_code);
         if (in != null) {
             InputStreamReader stReader = new InputStreamReader(in,"EUC-KR");
             BufferedReader reader = new BufferedReader(stReader);
             String read; // 읽어들인 한줄의 문자열 정보




             while ((read = reader.readLine()) != null) {
              if(read.indexOf(serchname)!= -1){		//파일에서 한줄씩 읽어서 일치하는지 검사하고
            	                               	//일치하면 그 중에서 앞 10글자는 코드값으로 나머지는 리스트 이름으로 사용한다.
                Dataset_R.dongcodelist.add(read.substring(0, 10));
              	// List index i matches dongcodelist index i only because callers clear
              	// dongcodelist before a search.
              	List.add(new Serch_List_Item(read.substring(11, read.length())));

              }
                
              
              
             }

             list_Adapter=new Serch_List_Adapter(SerchActivity.this, R.layout.serch_list_item,List);  
             
             serch_list_View.setAdapter(list_Adapter);
             // The interrupt ends the proGress loop, which then has the main thread dismiss the
             // dialog. Each search creates a new thread.
             t.interrupt(); //프로그레스 다이얼로그에 사용한다. 검색이 끝나면 다시 창을 비활성화시킨다.
             t=null;
             if(Dataset_R.dongcodelist.isEmpty()){
            	 Toast.makeText(getApplicationContext(), "다시 검색해 주세요",Toast.LENGTH_SHORT).show();
             }
             in.close();
             }
             
     
          }    catch (Exception e) {
      e.printStackTrace();
  }
  
      }
      
      
      /**
       * Acts only on key-up of Enter. It returns false, so the edit text still receives the event.
       */
      View.OnKeyListener Lis=new View.OnKeyListener() {
  		

  		@Override
  		public boolean onKey(View v, int keyCode, KeyEvent event) {
  			switch(event.getAction()){
  			case KeyEvent.ACTION_UP:
  				
  				switch(keyCode){
  				case KeyEvent.KEYCODE_ENTER:
  					String serchname=serch_edittext.getText().toString();
  					// Only the empty string and inputs of exactly one or two spaces are rejected
  					// here.
  					if(serchname.equals("")||serchname.equals(" ")||serchname.equals("  ")){
  						Toast.makeText(getApplicationContext(), "검색어를 임력해주세요", Toast.LENGTH_SHORT).show();
  						serch_edittext.setText("");
  						serch_edittext.setHint(R.string.serch_edit_text);
  						break;
  					}
  					// Input longer than 16 characters is rejected before any search.
  					if(serchname.length()>16){
  						Toast.makeText(getApplicationContext(), "잘못된 검색어입니다." ,Toast.LENGTH_SHORT).show();
  						serch_edittext.setText("");
  						serch_edittext.setHint(R.string.serch_edit_text);
  						break;
  					}
  					// Both branches clear dongcodelist before serChing so that the new rows and
  					// codes share indices.
  					if(Dataset_R.dongcodelist.isEmpty()||List.isEmpty()){
						serch_edittext.setText("");
						 frag.show(getFragmentManager(),"TAG");
						 t=new proGress();
						 t.start();
						lode_serch_list_view.setVisibility(View.INVISIBLE);
  		  				// Saved rows and their codes share dongcodelist, so they are dropped
  		  				// together.
  		  				if(!LodeList.isEmpty()){
  		  		   				LodeList.clear();
  		  		   				Dataset_R.dongcodelist.clear();
  		  		   				L_list_Adapter.notifyDataSetChanged();
  		  		  				}
  		  				serChing(serchname);
  						
  					}else{
  					Dataset_R.dongcodelist.clear();
  	  				refresh();
				  serch_edittext.setText("");
				
					
					frag.show(getFragmentManager(),"TAG");
					t=new proGress();
					t.start();
				lode_serch_list_view.setVisibility(View.INVISIBLE);
				serChing(serchname);
  				
  				
  					}
  					
  					break;
  				default:
  						
  					break;
  				}
  				break;
  			}
  			return false;
  		}
  		 
  		 
      };
  		
      //lode_serch_list_view의 리스너 설정
  	  private class ListViewItemClickListener02 implements AdapterView.OnItemClickListener{
  		
  		public void  onItemClick(AdapterView<?> parent, View view, int position, long id){
  			
  				// Valid only while dongcodelist holds the saved codes in LodeList order.
  				Dataset_R.dongcode=Dataset_R.dongcodelist.get(position);
  				SerchSave_02(Dataset_R.dongcodelist.get(position));
  				nextActivit();
  			}
  		
  		 
  	  }

  		
  	  //serch_list_View의 리스너 설정
  	  private class ListViewItemClickListener implements AdapterView.OnItemClickListener{
  		
  		public void  onItemClick(AdapterView<?> parent, View view, int position, long id){
  			
  				// Valid only while dongcodelist holds the search codes in List order.
  				Dataset_R.dongcode=Dataset_R.dongcodelist.get(position);
  				
  				// Writes the code, the list's separator and the result name into the history file.
  				SerchSave(Dataset_R.dongcodelist.get(position)+" "+List.get(position).serch_item_name);
  				SerchSave_02(Dataset_R.dongcodelist.get(position));
  				nextActivit();
  			}
  		
  		 
  	  }
  	  
	  //검색할때 나오는 dialog 창 (대기창)
	  public static class Mydialog extends DialogFragment{
		  public static Mydialog newinstance(){	
			  return new Mydialog();
		  }
		  
		  
		  public Dialog onCreateDialog(Bundle savedInstanceState){
			 ProgressDialog dialog=new ProgressDialog(getActivity());
			 dialog.setTitle("검색중입니다.");
			 dialog.setMessage("...");
			 dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    return dialog;
		  
		  }

	  }
	 //쓰레드를 만들어서 해당 쓰레드가 인터럽트되면 dialog를 없앤다.
	  public class proGress extends Thread{
			@Override
			public void run() {
				while(!isInterrupted()){
					
				}
				// The dialog belongs to the main thread, after the show that is queued there.
				runOnUiThread(new Runnable() {
					public void run() {
						frag.dismiss();
					}
				});
			}
	    }
	  
	  
	

	 
}
