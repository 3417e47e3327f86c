/*
 * Downloads one URL into a local file by splitting it into byte ranges that are fetched in
 * parallel threads. download() first calls createFileByUrl, which does a plain GET to learn the
 * length and creates a file of that size. It then starts threadCount DownloadThreads, each of
 * which sends a Range header and writes its bytes at its own offset through RandomAccessFile.
 * Results go to the handler: what 3 carries one thread's running byte count and the total size,
 * what 0 carries url and filePath when a thread finishes, and what 2 signals a refused response.
 */
package com.example.zx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MultipartThreadDownloador {
 private static final String TAG = "appdev.dl";
 private String urlStr;
 private long fileSize;
 private int threadCount;
 private Handler downloadHandler;
 private File localFile;
 private String dirStr;
 private String filename;
 public MultipartThreadDownloador(String urlStr,String dirStr,String filename,int threadCount,Handler downloadHandler){
  this.urlStr=urlStr;
  this.dirStr=dirStr;
  this.filename=filename;
  this.threadCount=threadCount;
  this.downloadHandler=downloadHandler;
  Log.d(TAG, "url:"+urlStr);
 }
 private String replaceCharacter(String url){
  try {
   url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/");
  } catch (UnsupportedEncodingException e) {
   e.printStackTrace();
  }  
  return url;
 } 
 
 public void download() throws IOException{
  createFileByUrl();
  // A refused response (what=2) leaves no local file, and no part is asked for.
  if(localFile == null)return;
  /* 根据上面求出的文件大小和现程数量确定每个线程要下载文件的哪个部分 */
  long block;
  // The block size rounds up so the ranges cover the whole file; threadCount must be positive.
  // With fileSize 10 and 3 threads the block is 4, giving ranges 0-3, 4-7 and 8-10.
  if(fileSize % threadCount == 0){
   block = fileSize / threadCount;
  }else{
   block = fileSize / threadCount + 1;
  }  
  
  /* 创建各个线程，处理下载文件的各个部分 */
  for(int i = 0; i < threadCount; i++){   
   long startPos = i * block;   
   // When the next block would reach or pass the end, the range ends at fileSize instead.
   long endPos = startPos + block >= fileSize?fileSize : (startPos + block - 1);
   // The threads are not joined, so download() returns while they are still running.
   new DownloadThread(urlStr, localFile, startPos, endPos).start();   
  }  
 }
 /**
  * Must run before the threads start: it sets fileSize and localFile, which download() and every
  * DownloadThread read. A size or file that can't be had throws.
  */
 public void createFileByUrl()throws IOException{
  // Only the status and the Content-Length of this GET are used; the body is not read before the
  // connections shut down.
  HttpClient client = new DefaultHttpClient();
  HttpGet get = new HttpGet(replaceCharacter(urlStr));
  HttpResponse response = client.execute(get);
  Log.d(TAG, "create file status code,"+response.getStatusLine().getStatusCode());
  try{
   if(response.getStatusLine().getStatusCode() == 200) {
    /* 获取文件的大小 */
    fileSize = response.getEntity().getContentLength();
    /* 创建本地文件存储目录 */
    File dir = new File(dirStr);  
    if(!dir.exists())dir.mkdirs();
    localFile = new File(dir, filename);  
    /* 随机访问文件 */
    RandomAccessFile raf = new RandomAccessFile(localFile, "rw");
    // Sizing the file up front lets each thread seek to its own offset and write without depending
    // on the others.
    raf.setLength(fileSize);
    raf.close();
    System.out.println("需要下载的文件大小为 :"+fileSize + " , 存储位置为： "+dirStr+"/"+filename);    
   }else{
    // Message what=2 signals a refused response: not 200 here, neither 200 nor 206 in DownloadThread.
    downloadHandler.sendEmptyMessage(2);
   }
  } catch (Exception e) {
   throw e;
  } finally {
   // Shutting down in finally releases the connection whether or not the request threw.
   client.getConnectionManager().shutdown();
  }
 }
 /* 下载文件的线程 */
 private class DownloadThread extends Thread{
  /** 下载该线程从哪里开始下载 */
  private Long startPos;
  /** 该线程下载的结束位置 */
  private Long endPos;
  /** 该线程需要下载的URL */
  private String url;
  private File localFile;
  private boolean isFinish;
  public DownloadThread(String url, File savefile, Long startPos, Long endPos){
   this.url = url;
   this.localFile = savefile;
   this.startPos = startPos;
   this.endPos = endPos;
  }

  @Override
  public void run() {
   System.out.println(Thread.currentThread().getName()+"开始下载...");
   DefaultHttpClient client = null;
   try {
    client = new DefaultHttpClient(); 
    HttpGet get = new HttpGet(replaceCharacter(url));
    // Both ends of the Range are inclusive byte offsets.
    get.addHeader("Range", "bytes=" + startPos + "-" + endPos);
    HttpResponse response = client.execute(get);
    System.out.println("download file status code,"+response.getStatusLine().getStatusCode());
    // A 200 response means the whole body was sent, and it is still written starting at startPos.
    if(response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 206) {
     InputStream is = response.getEntity().getContent();
     byte[] buf = new byte[1024];
     /* 随机访问文件 */  
     RandomAccessFile raf = new RandomAccessFile(localFile, "rw");
     /* 从startPos开始向后写文件 */
     raf.seek(startPos);
     int len;
     // Counts only this thread's bytes, so each what 3 message reports one part's progress against
     // the whole fileSize.
     int downloadLength = 0;
     while((len = is.read(buf)) != -1){
      /* 将数据写入本地 */
      downloadLength += len;
      // Sent once for each read of up to 1024 bytes, before those bytes are written.
      downloadHandler.sendMessage(downloadHandler.obtainMessage(3, downloadLength, (int)fileSize));
      raf.write(buf, 0, len);   
     }
     raf.close();
     is.close();
     isFinish = true;
     //发消息更新刷新队列
     Message msg = downloadHandler.obtainMessage(0);
     Bundle bundle = new Bundle();
     // The url in the bundle is the encoded form, not the string passed to the constructor.
     bundle.putString("url", replaceCharacter(url));
     bundle.putString("filePath", dirStr+"/"+filename);
     msg.setData(bundle);
     downloadHandler.sendMessage(msg);
     System.out.println(Thread.currentThread().getName()+"下载完成.." + startPos + " -- " + endPos);
    }else{
     downloadHandler.sendEmptyMessage(2);
    }
   } catch (IOException e) {
    e.printStackTrace();
   } finally {
    if(client != null)client.getConnectionManager().shutdown();
   }
  }
 }
}
