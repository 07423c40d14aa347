package com.java.dynamic.service;

/**
 * Unlike the other services here, this one does not extend DynamicService, so it needs no getTree.
 */
public interface FileService {

    /**
     * 保存文件
     * @param path
     * @param fileName
     * @param fileContent
     */
    void save(String path,String fileName, String fileContent);

    /**
     * 删除文件
     * @param path
     * @param fileName
     */
    void delete(String path, String fileName);

    /**
     * 读取文件
     * @param path
     * @param fileName
     * @return
     */
    String read(String path,String fileName);
}
