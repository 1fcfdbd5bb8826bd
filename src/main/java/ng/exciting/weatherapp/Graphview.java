/*
 * SurfaceView that draws two rows of eight temperatures from Weather_information_Week.RsTm02 as
 * labelled line graphs. The first surfaceChanged computes the size-based layout and starts a
 * GraphThread; later calls resume that thread. The thread's constructor turns each temperature
 * into a screen point, and run locks the canvas, throttles to 25 fps and draws. drawAll stops the
 * thread after its first pass, so one frame is drawn. The view is transparent and placed on top of
 * other views.
 */
package ng.exciting.weatherapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Graphview extends SurfaceView implements SurfaceHolder.Callback {

	GraphThread mThread;
	SurfaceHolder mHolder;
	Context mContext;
	int Width;
	int Height;
	int height1;
	int height2;
	
	/**
	 * Static, so it counts every Graphview constructed in the process, not just this one.
	 */
	static int count=0;
	int [][]SaveHpoint=new int [2][8];
	
	public Graphview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
        mHolder = getHolder();
        mHolder.addCallback(this);
        
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        count++;
	}
	
	void stop(){
		mThread.stopThread();
	}
	void pausee(boolean stop)
	{
		mThread.pauseThread(stop);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
	}
	/**
	 * Width and height are only known here, so the layout fields must be filled before GraphThread
	 * is built, because its constructor reads them.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		// On the first call there is no thread yet; on later calls the existing thread is woken by
		// clearing its pause flag.
		if(mThread==null){
			
		Width=this.getWidth();
		Height=this.getHeight();
		height2=Height/3;
		height1=Height/2;
		
		mThread = new GraphThread();
		mThread.start();
		}else{	
		mThread.pauseThread(false);
		}
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
	}
	
	
	/**
	 * Rendering thread: isRun ends the loop and isWait parks it on its own monitor until
	 * pauseThread or stopThread calls notify.
	 */
	class GraphThread extends Thread
	{
	
		int FPS=25;
		
		int skippedFrame;
		long thisTime;
		long lastTime;
		
		long timeGap;
		long sleepTime;
		
		/**
		 * 1000/25 gives a 40 ms budget per frame.
		 */
		int frameTime=1000/FPS;
		
		boolean isRun=true;
		boolean isWait=false;
		
		
		Paint p;
		Paint p2;
		Paint p3;
		int [][]Wpoint=new int [2][8];//가로 좌표
		int [][]Hpoint=new int [2][8];//온도의 직표
		
		int [][]setingpoint=new int [2][8];//온도의 높이표
		
		int pix=30;//구분 폰트 사이 간격
		
		/**
		 * Precomputes every point once from the current temperatures, so later changes to RsTm02
		 * move the labels' text but not the points.
		 */
		public GraphThread(){
		
			p 	= 	new Paint();
			p2 	= 	new Paint();
			 p3 = new Paint();
			
			paintset();
			
			for(int i=0;i<2;i++){
				for(int i2=0;i2<8;i2++){
					// Offsets each temperature from 30, so higher temperatures give smaller y
					// values and sit higher on screen; above 30 the offset turns negative.
					setingpoint[i][i2]=(pix-(Weather_information_Week.RsTm02[i][i2]));
				}
			}
			// Splits the width into 16 slots so the 8 points sit at the odd slots; e.g. width 1080
			// gives 67 px per slot.
			int division_viewscreen=Width/(8*2);
		
			// Pixels per degree; e.g. height 900 gives height1 450 and 450/30 = 15 px per degree.
			int  temp_hight=height1/pix;
			for(int i=0;i<2;i++){
				for(int i2=0;i2<8;i2++){
					set(temp_hight,division_viewscreen,i,i2);
				}
			}
		}

		void paintset(){
			p.setColor(Color.WHITE);
			p2.setColor(Color.WHITE);
			
			p.setTextSize(30);
			p2.setTextSize(30);
			
			p. setUnderlineText(true);
			p2. setUnderlineText(true);
			
			p.setStrokeWidth(5.0f);
			p2.setStrokeWidth(5.0f);
			
			p.setAntiAlias(true);
			p2.setAntiAlias(true);
			
			 p3.setColor(Color.WHITE);
		     p3.setTextSize(50);
				
		}
	
		
		
		/**
		 * Draws each temperature 20 px above its point, then joins neighbouring points with lines;
		 * row 0 also marks its first seven points with the larger p3 paint.
		 */
		void drawAll(Canvas canvas){

			for(int row=0;row<2;row++){
				for(int i=0;i<8;i++){
					if(row==0)
					{
						canvas.drawText(""+Weather_information_Week.RsTm02[row][i], Wpoint[row][i], Hpoint[row][i]-20, p);
					}else{
						canvas.drawText(""+Weather_information_Week.RsTm02[row][i], Wpoint[row][i], Hpoint[row][i]-20, p2);
					}
				}
			}
			for(int row=0;row<2;row++){
				for(int i=1;i<8;i++){
					if(row==0)
					{
						canvas.drawPoint(Wpoint[row][i-1], Hpoint[row][i-1],p3);
						canvas.drawLine(Wpoint[row][i-1], Hpoint[row][i-1], Wpoint[row][i], Hpoint[row][i], p);
					}else{
						canvas.drawLine(Wpoint[row][i-1], Hpoint[row][i-1], Wpoint[row][i], Hpoint[row][i], p2);
					}
			}
			}
		// Ends the render loop after this single frame and clears the outer mThread reference.
		mThread.stopThread();
		}
		
		

		void lodeset(int i,int  i2){
		}
		/**
		 * Places point i2 of row i: x at the centre of its column, y from the temperature offset
		 * added to that row's baseline.
		 */
		void set(int temp_hight,int division_viewscreen,int i,int  i2){
			// Odd multiplier 1, 3, ..., 15, e.g. i2 = 2 gives x = 5 slots, or 335 px at 67 px per
			// slot.
			int x=(2*i2)+1;
			//시간정보
			Wpoint[i][i2]=division_viewscreen*x;
			// Row 0 sits on a baseline at one third of the height and row 1 at one half; e.g. 20
			// degrees with height 900 gives (30-20)*15+300 = 450 for row 0.
			if(i==0){Hpoint[i][i2]=(setingpoint[i][i2])*temp_hight+height2;}
			if(i==1){Hpoint[i][i2]=(setingpoint[i][i2])*temp_hight+height1;}
		}
		
		
		/**
		 * 프레임 속도 1 초당 25 frame 에 맞게 조절가능
		 */
		void adjustFPS(){
			thisTime=System.currentTimeMillis();
			timeGap=thisTime-lastTime;
			lastTime=thisTime;
			
			// Sleeps off whatever is left of the 40 ms budget; e.g. a 25 ms frame sleeps 15 ms.
			sleepTime=frameTime-timeGap;
			
			if(sleepTime>0){
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			skippedFrame=0;
			
			// Counts how many whole frames the overrun spans, up to 5; e.g. a 130 ms gap gives
			// -90, then -50, -10 and 30, so three frames.
			while(sleepTime<0 && skippedFrame<5){
				sleepTime+=frameTime;
				skippedFrame++;
			}
		}

		//이부분에 실재 동작하는 루틴 변동값들을 여기다가
		@Override
		public void run() {
			Canvas canvas;
			lastTime=System.currentTimeMillis();
			
			// Each pass locks, draws and posts one frame, then checks whether to park until
			// resumed.
			while(isRun){
			// lockCanvas can return null, so the finally block only unlocks a canvas it actually
			// obtained.
			canvas = mHolder.lockCanvas();
			try{
				synchronized (mHolder) {
					adjustFPS();
					drawAll(canvas);
					
					
				}
			}finally{
				if(canvas !=null){
					mHolder.unlockCanvasAndPost(canvas);
				}
			}
			
			//실제 이 스레드 정지 대기상태로 있다가
			synchronized (this) {
				// Waits on the same monitor that pauseThread and stopThread notify, so either call
				// wakes the thread.
				if(isWait){
					try {
						this.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			}
			
		}
		//스레드 정지 명령어
		void stopThread(){
			// Clearing isRun before notify lets a parked thread fall out of its loop once it
			// wakes.
			isRun=false;
			mThread=null;
			synchronized (this) {
				this.notify();
			}
			
		}
		
		//스레드 정지했다가 다시 살아남시킴
		void pauseThread(boolean stop){
			// Passing true parks the thread after its current frame; false plus notify resumes it.
			isWait=stop;
			synchronized (this) {
				this.notify();
			}
		}
		
	}

	

}
