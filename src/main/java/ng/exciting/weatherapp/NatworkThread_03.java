/*
 * Downloads a forecast feed over HTTP on a background thread and parses its XML with a pull parser
 * into the static arrays of Weather_Information. Each recognised start tag raises a matching flag
 * in Control_C. The next TEXT event stores its text in the field for that tag at the current entry
 * index and lowers the flag, so tag handling and text handling are linked only through that shared
 * static state. Only the first two data entries are kept. When the run ends, normally or through a
 * caught exception, it clears Control_C.NatworkThread_On1 so other code can see that the fetch has
 * finished.
 */
package ng.exciting.weatherapp;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NatworkThread_03 extends Thread {
	/**
	 * Index of the data entry being filled. It is advanced on each closing data tag and used as
	 * the array slot for hour, day, temp, wind, humidity, weather text, sky and pty values.
	 */
	int data=0;
	/**
	 * Separate slot counters for the maximum and minimum temperature arrays. They advance only
	 * when a real value is stored, so skipped entries leave no gaps.
	 */
	int tmxIndex=0;
	int tmnIndex=0;
	
	
	private SharedPreferences getSharedPreferences() {
		return null;
	}

	@Override
	public void run(){
		InputStream is=null;
		try {
			
			XmlPullParserFactory factory =XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);	
			XmlPullParser xpp = factory.newPullParser();
				
			URL url;
			// The zone query parameter comes from Dataset_R.dongcode when it is set; with no code
			// chosen, a fixed default zone is requested instead.
			if(Dataset_R.dongcode==null)
			{
				//기본값으로 설정
				 url=new URL("http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone=1120054000");	   
			}
			else
			{
				 url=new URL("http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone="+Dataset_R.dongcode);		
			}
			// The finally block closes this stream whether parsing completes or throws.
			is= url.openStream();
			xpp.setInput(is,"UTF-8");
			int eventType = xpp.getEventType();	
			 // data is the index of the current data entry and grows on each closing data tag, so
			 // only entries 0 and 1 are stored and parsing stops once the second one closes, or
			 // at the document's end.
			 while(data<2&&eventType!=XmlPullParser.END_DOCUMENT) {
					         switch (eventType) {
					                 case XmlPullParser.START_DOCUMENT:
							                 break;
					
					                 case XmlPullParser.START_TAG:
						            	   // Only raises a flag here; the tag's value is read on
						            	   // the following TEXT event. Tags not listed below are
						            	   // ignored.
						            	   switch(xpp.getName())
						            	   {
						            	         case "tm":
						        		  	      Control_C.bTm01=true;
						            	                   break; 
						            	         case "day":
						        		  	      Control_C.bDay01=true;
						            	                   break; 
						            	   	  case "pty":
						        		  	      Control_C.bpty=true;
						            	                   break;  
						            	      case "reh":
						        		  	      Control_C.bReh01=true;
						            	                   break; 
						            	      case "sky":
						        		  	      Control_C.bsky=true;
						            	                   break; 
						            		  case "tmn":
								        		   Control_C.btmn01=true;
						            	                   break; 
						            		  case "tmx":
								        		   Control_C.btmx01=true;
						            	                   break; 
						            	      case "hour":
						 		  	            Control_C.bHour01=true;
						            	                   break; 
						            	      case "temp":
						           		  	    Control_C.bTemp01=true;
						            	                   break; 
						            	      case "category":
						        		  	      Control_C.bCategory01=true;
						            	                   break; 
						            	      case "wdKor":
						        		  	     Control_C.bWdKor01=true;
						            	                   break; 
						            	      case "wfKor":
						        		  	     Control_C.bWfKor01=true;
						            	                   break;      	                                        	                                                       
						            	   }                                                                       
						                 	break;
					
					                 case XmlPullParser.TEXT:
					         // Every raised flag takes this text and is then cleared, so each
					         // value lands in the field whose start tag came just before it.
					         if(xpp.getText()!=null){      
					         if(Control_C.bCategory01){    
									  Weather_Information.sCategory=xpp.getText();        
										   Control_C.bCategory01=false;	        
					         		 } 	
					        
					         if(Control_C.bTm01){   
					 	         Weather_Information.sTm=xpp.getText();    
					 	         Control_C.bTm01=false;	        
					         	 } 	 
					              
					         
					         
					         if(Control_C.bHour01){    
					        	 Weather_Information.sHour[data]=xpp.getText();        
				         		 Control_C.bHour01=false;	
				         		 }
					         
					         
					         if(Control_C.bDay01){      
					        	         String daytext=null;
					        			 // Day codes 0, 1 and 2 map to fixed labels. Any other
					        			 // code leaves daytext null, and
					        			 // PagerAdapterClass.dataseting skips entries whose day is
					        			 // null.
					        			 switch (xpp.getText()){
					        			 		case "0":
					        			 		daytext = "\ufffd\ufffd\ufffd\ufffd";
						        	  	  		break;
						        	  		  case "1":
						        	  			daytext = "\ufffd\ufffd\ufffd\ufffd";
						        	  			break;
						        	  		  case "2":
						        	  			daytext = "\ufffd\ufffd";
						        				break;
					        		   	            } 
						        	  	   Weather_Information.sDay[data]=daytext; 
						        	  	  Log.d("Xp"+xpp.getText(), "??");
						        	  	   Control_C.bDay01=false;	        	  	  
					         		 } 	
					           
					     if(Control_C.bTemp01){       
					    	 // The flag is cleared on both branches, so a skipped value's flag
					    	 // cannot capture a later text event.
					    	 if(xpp.getText().equals("-999.0")){//-999.0 값이 넘어 오면 실행 안함    		
					        	 Control_C.bTemp01=false;
					         }
					         else{     
					        	 Weather_Information.sTemp[data]=xpp.getText();     
					 	         Control_C.bTemp01=false;	 	        	     
					            } 
					         }
					     
					     
					     if(Control_C.btmx01){       
					    	 if(xpp.getText().equals("-999.0")){//-999.0 값이 넘어 오면 실행 안함    		
					        	 Control_C.btmx01=false;
					         }
					         else{     
					        	 // Example: if entry 0 carries -999.0 and entry 1 carries 25.0,
					        	 // the 25.0 is stored at sTmx[0], because tmxIndex moves only when
					        	 // a value is stored.
					        	 Weather_Information.sTmx[tmxIndex]=xpp.getText();     
					 	         Control_C.btmx01=false;
					 	         tmxIndex++;
					 	        	     
					               } 
					         }
					     if(Control_C.btmn01){       
					    	 if(xpp.getText().equals("-999.0")){//-999.0 값이 넘어 오면 실행 안함    		
					        	 Control_C.btmn01=false;
					         }
					         else{     
					        	 // Uses the same counter scheme as the maximum, so stmn fills from
					        	 // index 0 with only the non-skipped values.
					        	 Weather_Information.stmn[tmnIndex]=xpp.getText();     
					 	         Control_C.btmn01=false;
					 	         tmnIndex++;
					           } 
					         }     
					     
					     
					 	 if(Control_C.bWdKor01){       
			    	        	Weather_Information.sWdKor[data]=xpp.getText();    
			    	        	Control_C.bWdKor01=false;	        	  	  
			         		 } 	
					     	 if(Control_C.bReh01){       
				    	        	Weather_Information.sReh[data]=xpp.getText();       
				    	        	Control_C.bReh01=false;	        	  	  
				         		} 	
					     	 
								  if(Control_C.bWfKor01){ 
									     Weather_Information.sWfKor[data]=xpp.getText();	 
											Control_C.bWfKor01=false;
									}
								  if(Control_C.bsky){
		 							// Integer.parseInt throws on non-numeric text. That exception
		 							// ends the whole parse through the outer catch and leaves the
		 							// fields already written in place.
		 							Weather_Information.sSky[data] = Integer.parseInt(xpp.getText()); 
		 							Control_C.bsky=false;
								 }
								  if(Control_C.bpty){
		 							// Precipitation codes are stored shifted by five so that they
		 							// index the token bitmaps after the sky codes.
		 							// PagerAdapterClass treats a value above 4 as precipitation;
		 							// for example, pty 1 is stored as 6 and shows tokenimg[6].
		 							Weather_Information.spty[data] = Integer.parseInt(xpp.getText())+5; 
		 							Control_C.bpty=false;
								 }
					         
					 										
					           }	                          
					                 	break;
					                     
					                 case XmlPullParser.END_TAG:
					                 	// Closing item, tm and category tags only raise Control_C
					                 	// end markers; this parser never reads them.
					                 	if(xpp.getName().equals("item")){
					                 		Control_C.tItem=true;						                 	}
					                	 if(xpp.getName().equals("tm")){
					                	 Control_C.tTm=true;						                 	}
					                	 if(xpp.getName().equals("category")){
					                	 Control_C.tCategory=true;						                 	}
					                	 if(xpp.getName().equals("data")){
					                		 data++;
					                	 }
					                break;
					         }
					         eventType = xpp.next();
					         }
			              } catch (
			     Exception e) {
			              e.printStackTrace();
			                         } finally {
			try { if(is!=null) is.close(); } catch (IOException e) { }
		}
			// Runs after the catch and finally blocks, so the flag is cleared even when the fetch
			// or the parse throws an Exception.
			Control_C.NatworkThread_On1=false; 
	    }
}
